/*
 * Robolectric tests that drive MainActivity through its lifecycle and check its rows, the intents
 * it starts, and that an edit saved by the editor shows after the list resumes. Each test first
 * clears NoteListModel's static fields by reflection. The model then rebuilds from the test's own
 * app files, and the list starts from the two sample notes.
 */
package com.torbetix.notetaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.torbetix.notetaker.notemodel.NoteListModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void resetModel() {
		// Static fields live on between tests in the same JVM, but each test has fresh app state.
		// Clearing them stops one test's notes from leaking into the next.
		ReflectionHelpers.setStaticField(NoteListModel.class, "notes", null);
		ReflectionHelpers.setStaticField(NoteListModel.class, "activeNote", null);
	}

	private static String row(MainActivity list, int i, int view) {
		// A null convertView forces a freshly inflated row, so the text read back comes from this
		// adapter's getView.
		TextView text = list.getListAdapter().getView(i, null, list.getListView()).findViewById(view);
		return text.getText().toString();
	}

	@Test
	public void freshStartShowsAndSavesTheSampleNotes() {
		MainActivity list = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(2, list.getListAdapter().getCount());
		assertEquals("Sample note", row(list, 0, R.id.label));
		assertEquals("Sample shopping list", row(list, 1, R.id.label));
		assertFalse(row(list, 1, R.id.date).isEmpty());
		assertTrue(new File(list.getFilesDir(), "notes.dat").exists());
	}

	@Test
	public void rowTapOpensTheEditorOnThatRow() {
		MainActivity list = Robolectric.buildActivity(MainActivity.class).setup().get();
		// This reaches onListItemClick with position 1, so the extra checked below must be 1.
		list.getListView().performItemClick(null, 1, 1);
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(NoteEditorActivity.class.getName(), next.getComponent().getClassName());
		// The default of -1 cannot be a valid index, so a missing extra fails the check.
		assertEquals(1, next.getIntExtra("NOTE", -1));
	}

	@Test
	public void newOpensTheEditorWithoutANote() {
		MainActivity list = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(shadowOf(list).clickMenuItem(R.id.menu_new));
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(NoteEditorActivity.class.getName(), next.getComponent().getClassName());
		assertFalse(next.hasExtra("NOTE"));
	}

	@Test
	public void returningShowsTheSavedEdit() {
		ActivityController<MainActivity> list = Robolectric.buildActivity(MainActivity.class).setup();
		// The list is paused first so the later resume runs onResume again, which rebuilds the
		// adapter from the model.
		list.pause();
		Intent intent = new Intent(list.get(), NoteEditorActivity.class).putExtra("NOTE", 1);
		ActivityController<NoteEditorActivity> editor = Robolectric.buildActivity(NoteEditorActivity.class, intent).setup();
		editor.get().noteEditText.setText("Milk\nEggs");
		// Pausing the editor is what saves the text. Its first line, "Milk", becomes note 1's
		// title, which the resumed list must show.
		editor.pause();
		list.resume();
		assertEquals("Milk", row(list.get(), 1, R.id.label));
	}
}
