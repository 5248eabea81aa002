/*
 * Robolectric test of the home-screen widget provider. A custom AppWidgetManager shadow lets
 * updates addressed to the provider reach its widgets. The test checks the count label, that the
 * two buttons start the list and a new note, and that saving that note raises the count.
 */
package com.torbetix.notetaker.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RemoteViews;

import com.torbetix.notetaker.MainActivity;
import com.torbetix.notetaker.NoteEditorActivity;
import com.torbetix.notetaker.R;
import com.torbetix.notetaker.notemodel.NoteListModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NoteTakerAppWidgetProviderTest.WidgetHost.class)
public class NoteTakerAppWidgetProviderTest {

	/** The host's part that the stock shadow lacks: an update by provider reaches its widgets. */
	@Implements(AppWidgetManager.class)
	public static class WidgetHost extends ShadowAppWidgetManager {
		@Implementation
		protected void updateAppWidget(ComponentName provider, RemoteViews views) {
			// Looks up every widget id of the provider and reuses the stock per-id update. Without
			// this, an update addressed to the provider would not change the widget read below.
			updateAppWidget(getAppWidgetIds(provider), views);
		}
	}

	@Before
	public void resetModel() {
		ReflectionHelpers.setStaticField(NoteListModel.class, "notes", null);
		ReflectionHelpers.setStaticField(NoteListModel.class, "activeNote", null);
	}

	@Test
	public void showsTheCountAndOpensListAndNewNote() {
		Application app = RuntimeEnvironment.getApplication();
		ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(app));
		// Creates one widget with this layout and runs the provider's update for it, which fills
		// in the button texts and click intents.
		int id = host.createWidget(NoteTakerAppWidgetProvider.class, R.layout.widget_layout);
		Button main = host.getViewFor(id).findViewById(R.id.main_button);
		// The two sample notes of a fresh start.
		assertEquals("Notes (2)", main.getText().toString());

		// The click fires the button's intent through the application, so the started activity is
		// recorded on the app's shadow.
		main.performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		host.getViewFor(id).findViewById(R.id.new_button).performClick();
		Intent editor = shadowOf(app).getNextStartedActivity();
		assertEquals(NoteEditorActivity.class.getName(), editor.getComponent().getClassName());
		assertFalse(editor.hasExtra("NOTE"));

		// The editor is built from the intent the widget actually sent, so the new-note path is
		// the same one a user takes.
		ActivityController<NoteEditorActivity> newNote = Robolectric.buildActivity(NoteEditorActivity.class, editor).setup();
		((EditText) newNote.get().findViewById(R.id.note)).setText("Call Bob");
		// Pausing saves "Call Bob". The count can only reach 3 if that save pushes a provider
		// update to the widget, so the view is read again below.
		newNote.pause();
		main = host.getViewFor(id).findViewById(R.id.main_button);
		assertEquals("Notes (3)", main.getText().toString());
	}
}
