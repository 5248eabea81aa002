/*
 * Shows every stored note as a row of title and last-update time, rebuilding the adapter from
 * NoteListModel on each resume. A row tap starts NoteEditorActivity with the row's position as the
 * int extra "NOTE", and the New menu item starts it with no extra. The editor must read that index
 * against the same list order the rows were built from.
 */
package com.torbetix.notetaker;

import android.app.ListActivity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torbetix.notetaker.notemodel.Note;
import com.torbetix.notetaker.notemodel.NoteListModel;

import java.text.DateFormat;

/**
 * The note list, the app's start. Row i opens the editor on note i; the menu's New opens it on a new
 * note.
 */
public class MainActivity extends ListActivity {

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilt on every return, so edits, new notes and deletes show.
		setListAdapter(new ArrayAdapter<Note>(this, R.layout.note_item_layout,
				NoteListModel.GetNotesList(this)) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled row is reused as is. A new one is inflated with attachToRoot false:
				// the parent only supplies layout params, because the ListView adds the row
				// itself.
				View row = convertView != null ? convertView : getLayoutInflater()
						.inflate(R.layout.note_item_layout, parent, false);
				Note note = getItem(position);
				((TextView) row.findViewById(R.id.label)).setText(note.Title);
				((TextView) row.findViewById(R.id.date)).setText(DateFormat
						.getDateTimeInstance().format(note.NoteUpdateTime));
				return row;
			}
		});
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(this, NoteEditorActivity.class);
		// The extra is a list index, not a note key, so it stays right only while the list order
		// is unchanged.
		intent.putExtra("NOTE", position);
		startActivity(intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_new) {
			startActivity(new Intent(this, NoteEditorActivity.class));
			return true;
		}
		// Items not handled here go to the platform's default handling.
		return super.onOptionsItemSelected(item);
	}
}
