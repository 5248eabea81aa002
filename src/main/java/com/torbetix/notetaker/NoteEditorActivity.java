/*
 * Edits one note in a text field and saves it through NoteListModel's shared active note. onCreate
 * reads the "NOTE" index from the intent, loads that note or makes a blank one, and sets it as the
 * active note. Each text change retitles the screen from the first line of text. onPause copies
 * the title and content back into the active note and saves it, but only when the field is not
 * empty. The delete menu item removes the active note and closes the editor.
 */
package com.torbetix.notetaker;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.torbetix.notetaker.notemodel.Note;
import com.torbetix.notetaker.notemodel.NoteListModel;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;

public class NoteEditorActivity extends Activity implements View.OnClickListener,
		TextWatcher {

	private boolean newNote = false;
	EditText noteEditText = null;
	private AdView adView;

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_note_editor);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Show the Up button in the action bar.
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}

		// get click area

		RelativeLayout layout = findViewById(R.id.parent_layout);
		layout.setOnClickListener(this);

		// initialize edittext

		noteEditText = findViewById(R.id.note);

		// set custom font
		noteEditText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/comic.ttf"));

		// add title updater event
		noteEditText.addTextChangedListener(this);

		// get note index from previous view and look the note up

		int noteIndex = getIntent().getIntExtra("NOTE", -1);
		// A missing extra gives -1, and an index at or past the list size also gives null, so in
		// both cases the editor starts a new note.
		Note note = NoteListModel.GetActiveNoteFromIndex(noteIndex, this);
		newNote = note == null;
		if (!newNote) {
			setTitle(note.Title);
			noteEditText.setText(note.Content);
			NoteListModel.SetActiveNote(note);
		} else {
			// The new note is not in the list yet; it is added at the front only when onPause
			// saves it with some text.
			NoteListModel.SetActiveNote(new Note(
					"note", ""));
		}

	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

	@Override
	public void onPause() {
		super.onPause();

		// An empty field skips the save, so a new note left blank is never stored, and an existing
		// note that is cleared keeps its old saved text.
		if (noteEditText.length() != 0) {
			NoteListModel.GetActiveNote().Title = GetTitle();
			NoteListModel.GetActiveNote().Content = noteEditText.getText()
					.toString();
			NoteListModel.AddOrUpdateActiveNote(this);
		}
	}

	@Override
	public void onDestroy() {
		// Destroy the AdView.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_note_editor, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Respond to the action bar's Up/Home button
			try {
				NavUtils.navigateUpFromSameTask(this);
			} catch (NoClassDefFoundError e) {
				e.printStackTrace();
			}
			return true;
		case R.id.menu_delete:
			// finish() leads to onPause, but AddOrUpdateActiveNote ignores a note marked Deleted,
			// so the note is not added back.
			NoteListModel.DeleteActiveNote(this);
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}

	}

	@Override
	public void onClick(View v) {
		// Tapping the background puts the cursor after the last character and forces the soft
		// keyboard open.
		noteEditText.setSelection(noteEditText.length()); // cursor at end
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(noteEditText, InputMethodManager.SHOW_FORCED);
	}

	@Override
	public void afterTextChanged(Editable s) {
		// This runs after every edit, so the title follows the first line as it is typed.
		setTitle(GetTitle());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * The title is the text before the first newline, or the first 400 characters when there is no
	 * newline, trimmed. For example, "  Milk run\n-eggs" gives "Milk run", and a blank line gives
	 * "note".
	 */
	private String GetTitle() {
		String text = noteEditText.getText().toString();
		int delimindex = text.indexOf("\n");
		if (delimindex == -1)
			delimindex = Math.min(text.length(), 400);
		String title = text.substring(0, delimindex).trim();
		if (title.length() == 0)
			title = "note";

		return title;
	}

}
