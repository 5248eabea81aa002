package com.torbetix.notetaker.notemodel;

import android.content.Context;
import android.widget.Toast;

import com.torbetix.notetaker.widget.NoteTakerAppWidgetProvider;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Process-wide note cache plus the note open in the editor. Every change rewrites the whole list
 * to notes.dat.
 */
public class NoteListModel {
	private static Note activeNote = null;
	private static ArrayList<Note> notes = null;
	private static String FILENAME = "notes.dat";

	public static Note GetActiveNoteFromIndex(int index, Context context) {

		ArrayList<Note> ns = GetNotesList(context);
		return index >= 0 && ns.size() > index ? ns.get(index)
				: null;
	}

	public static ArrayList<Note> GetNotesList(Context context) {
		// first time loading

		if (notes == null) {
			// Loaded once per process. Any read or cast failure leaves notes null and falls
			// through to the sample notes; a file that can't be read is first kept as notes.dat.bak.
			try (InputStream is = context.openFileInput(FILENAME);
					ObjectInputStream ois = new ObjectInputStream(is)) {
				notes = (ArrayList<Note>) ois.readObject();
			} catch (FileNotFoundException e) {

			} catch (Exception e) {
				context.getFileStreamPath(FILENAME).renameTo(context.getFileStreamPath(FILENAME + ".bak"));
			}

			// if loading failed, initialize with sample notes
			if (notes == null) {
				notes = new ArrayList<Note>();

				notes.add(new Note(
						"Sample note",
						"Sample note\n\nThis is a sample note. Your edits will get saved automatically. You can delete the note from the action bar.\n\nThank you for using NoteTaker."));
				notes.add(new Note("Sample shopping list",
						"Sample shopping list\n\n-bread\n-butter\n-milk"));

				// notes is assigned before saving, so the GetNotesList call that the widget update
				// makes from SaveNotes returns this list instead of reloading.
				SaveNotes(context);
			}

		}
		return notes;
	}

	public static void AddOrUpdateActiveNote(Context context) {
		// Does nothing before the list has been loaded, or once the note was deleted.
		if (activeNote != null && !activeNote.Deleted && notes != null) {
			// update time

			activeNote.NoteUpdateTime = Calendar.getInstance().getTime();

			// add new note or replace existing

			int index = notes.indexOf(activeNote);
			// Note has no equals, so only the same instance handed out by GetActiveNoteFromIndex
			// matches. A note not in the list goes to the front.
			if (index != -1) {
				notes.remove(index);
				notes.add(index, activeNote);
			} else {
				notes.add(0, activeNote);
			}

			SaveNotes(context);
		}
	}

	public static void DeleteActiveNote(Context context) {
		if (activeNote != null) {
			activeNote.Deleted = true;
			notes.remove(activeNote);
			SaveNotes(context);
		}
	}

	public static Note GetActiveNote() {
		return activeNote;
	}

	public static void SetActiveNote(Note note) {
		activeNote = note;
	}

	private static void SaveNotes(Context context) {
		if (notes != null) {
			// Written to a temporary file first, so a failed write leaves notes.dat as it was.
			try (FileOutputStream fos = context.openFileOutput(FILENAME + ".tmp", Context.MODE_PRIVATE);
					ObjectOutput out = new ObjectOutputStream(fos)) {
				out.writeObject(notes);
				out.close();
				context.getFileStreamPath(FILENAME + ".tmp").renameTo(context.getFileStreamPath(FILENAME));
				NoteTakerAppWidgetProvider.UpdateWidget(context);
			} catch (Exception e) {
				Toast.makeText(context, "Notes could not be saved", Toast.LENGTH_LONG).show();
			}

		}
	}
}
