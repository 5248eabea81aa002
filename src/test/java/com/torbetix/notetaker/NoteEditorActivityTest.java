/*
 * Robolectric tests of NoteEditorActivity and the NoteListModel storage behind it. Notes are
 * opened by list index or as a new note, and each test checks how the title is derived, when a
 * pause saves, and where new notes are placed. Other tests cover an unreadable file, delete, up
 * navigation and tapping around the text. restart() clears the model's static cache, so the next
 * notes() call must read the saved file. That separates what was really saved from what sits only
 * in memory.
 */
package com.torbetix.notetaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;

import com.torbetix.notetaker.notemodel.Note;
import com.torbetix.notetaker.notemodel.NoteListModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NoteEditorActivityTest {
	/**
	 * The same application context the activities use, so notes() reads the files they write.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void resetModel() {
		restart();
		ReflectionHelpers.setStaticField(NoteListModel.class, "activeNote", null);
	}

	/** A fresh process: the model's static cache is empty. */
	private static void restart() {
		ReflectionHelpers.setStaticField(NoteListModel.class, "notes", null);
	}

	/**
	 * An Integer, so that null sends no extra at all, which differs from sending any index.
	 */
	private ActivityController<NoteEditorActivity> open(Integer note) {
		Intent intent = new Intent(context, NoteEditorActivity.class);
		if (note != null)
			intent.putExtra("NOTE", note);
		return Robolectric.buildActivity(NoteEditorActivity.class, intent).setup();
	}

	private List<Note> notes() {
		return NoteListModel.GetNotesList(context);
	}

	@Test
	public void opensTheNoteOfTheIndex() {
		NoteEditorActivity editor = open(1).get();
		// Index 1 is the second sample note. The title is the text's first line.
		assertEquals("Sample shopping list\n\n-bread\n-butter\n-milk", editor.noteEditText.getText().toString());
		assertEquals("Sample shopping list", editor.getTitle().toString());
		assertTrue(editor.getActionBar().isShowing());
	}

	@Test
	public void editIsSavedInPlaceAndReadBackAfterRestart() {
		ActivityController<NoteEditorActivity> editor = open(1);
		// Backdates the cached note. After the restart, the check on its time then proves that the
		// save stamped a newer time.
		notes().get(1).NoteUpdateTime = new Date(0);
		editor.get().noteEditText.setText(" Milk \nEggs");
		// Spaces around the first line are trimmed for the title. The content is kept exactly as
		// typed.
		assertEquals("Milk", editor.get().getTitle().toString());
		editor.pause();

		restart();
		assertEquals(2, notes().size());
		assertEquals("Milk", notes().get(1).Title);
		assertEquals(" Milk \nEggs", notes().get(1).Content);
		assertTrue(notes().get(1).NoteUpdateTime.after(new Date(0)));
	}

	@Test
	public void newNoteGoesFirstWhenItHasText() {
		// Both no extra and index 5, past the two notes, open an empty new note titled "note".
		for (Integer note : new Integer[] { null, 5 }) {
			ActivityController<NoteEditorActivity> editor = open(note);
			assertEquals("", editor.get().noteEditText.getText().toString());
			assertEquals("note", editor.get().getTitle().toString());
			editor.get().noteEditText.setText("Call Bob");
			editor.pause();
		}
		restart();
		// Two sample notes plus the two new ones gives 4. The later one sits first.
		assertEquals(4, notes().size());
		assertEquals("Call Bob", notes().get(0).Title);
	}

	@Test
	public void leavingWithEmptyTextStoresNothing() {
		// A new note left with no text adds nothing, so the count stays at the two samples.
		open(null).pause();
		restart();
		assertEquals(2, notes().size());
	}

	@Test
	public void unreadableNotesFileIsKeptNotSavedOver() throws Exception {
		// Bytes that do not parse as a notes file. The model falls back to the two samples and
		// copies the file to notes.dat.bak rather than losing it.
		byte[] stored = "notes of another version".getBytes();
		try (OutputStream out = context.openFileOutput("notes.dat", Context.MODE_PRIVATE)) {
			out.write(stored);
		}
		assertEquals(2, notes().size());
		assertArrayEquals(stored, Files.readAllBytes(context.getFileStreamPath("notes.dat.bak").toPath()));
	}

	@Test
	public void deleteRemovesTheNoteAndLeavingDoesNotAddItBack() {
		ActivityController<NoteEditorActivity> editor = open(0);
		// clickMenuItem returns true only if the activity handled the item. Delete also finishes
		// the editor.
		assertTrue(shadowOf(editor.get()).clickMenuItem(R.id.menu_delete));
		assertTrue(editor.get().isFinishing());
		// The full teardown includes the pause that normally saves. The deleted note must not come
		// back from it, so one note remains.
		editor.pause().stop().destroy();
		restart();
		assertEquals(1, notes().size());
		assertEquals("Sample shopping list", notes().get(0).Title);
	}

	@Test
	public void upReturnsToTheList() {
		NoteEditorActivity editor = open(0).get();
		// android.R.id.home is the action bar's up item. It starts the list and finishes the
		// editor.
		assertTrue(shadowOf(editor).clickMenuItem(android.R.id.home));
		Intent up = shadowOf(editor).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), up.getComponent().getClassName());
		assertTrue(editor.isFinishing());
	}

	@Test
	public void tapAroundTheTextPutsCursorAtEndAndShowsKeyboard() {
		NoteEditorActivity editor = open(1).get();
		editor.noteEditText.setSelection(0);
		// The tap lands on the layout around the text. It must move the cursor from 0 to the end
		// and raise the soft keyboard.
		editor.findViewById(R.id.parent_layout).performClick();
		assertEquals(editor.noteEditText.length(), editor.noteEditText.getSelectionEnd());
		InputMethodManager imm = (InputMethodManager) editor.getSystemService(Context.INPUT_METHOD_SERVICE);
		assertTrue(shadowOf(imm).isSoftInputVisible());
	}

	@Test
	public void titleRule() {
		NoteEditorActivity editor = open(null).get();
		// Cases: a first line that is blank after trimming gives "note", even when later lines
		// have text. A single line of 500 characters is cut to 400. A first line of 500 followed
		// by a newline is kept whole.
		String[][] cases = {
				{ "  \n text", "note" },
				{ "   ", "note" },
				{ "x".repeat(500), "x".repeat(400) },
				{ "y".repeat(500) + "\nmore", "y".repeat(500) },
		};
		for (String[] c : cases) {
			editor.noteEditText.setText(c[0]);
			assertEquals(c[1], editor.getTitle().toString());
		}
	}
}
