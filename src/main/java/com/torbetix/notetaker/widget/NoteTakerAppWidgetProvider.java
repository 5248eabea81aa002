/*
 * Fills the home-screen widget with a notes button and a new-note button. onUpdate and the public
 * UpdateWidget, which runs after each save, build the same RemoteViews. Getting the note count
 * loads the list through NoteListModel, so the first call may create and save the sample notes.
 */
package com.torbetix.notetaker.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.torbetix.notetaker.MainActivity;
import com.torbetix.notetaker.NoteEditorActivity;
import com.torbetix.notetaker.R;
import com.torbetix.notetaker.notemodel.NoteListModel;

public class NoteTakerAppWidgetProvider extends AppWidgetProvider {
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		UpdateWidget(context, appWidgetManager);
	}
	
	public static void UpdateWidget(Context context)
	{
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		// getInstance may return null, and in that case no update is made.
		if (appWidgetManager != null)
			UpdateWidget(context, appWidgetManager);
	}
	
	private static void UpdateWidget(Context context, AppWidgetManager appWidgetManager)
	{
		if (appWidgetManager != null)
		{
			// Get the layout for the App Widget and attach an on-click listener
			// to the button
			RemoteViews views = new RemoteViews(context.getPackageName(),
					R.layout.widget_layout);
			// Updating by ComponentName sends the views to every instance of this widget, so the
			// ids passed to onUpdate are not needed.
			ComponentName myWidget = new ComponentName(context,
					NoteTakerAppWidgetProvider.class);
			// main button
			int noteCount = NoteListModel.GetNotesList(context).size();
			// With three notes the button reads "Notes (3)".
			views.setTextViewText(R.id.main_button,
					String.format("Notes (%d)", noteCount));
			Intent listIntent = new Intent(context, MainActivity.class);
			PendingIntent listPendingIntent = PendingIntent.getActivity(context,
					0, listIntent, 0);
			views.setOnClickPendingIntent(R.id.main_button, listPendingIntent);
			// new note button
			Intent newNoteIntent = new Intent(context, NoteEditorActivity.class);
			// This intent has no "NOTE" extra, so the editor reads -1 and opens a blank note.
			PendingIntent newNotePendingIntent = PendingIntent.getActivity(context,
					0, newNoteIntent, 0);
			views.setOnClickPendingIntent(R.id.new_button, newNotePendingIntent);

			// Tell the AppWidgetManager to perform an update on the current app
			// widget
			appWidgetManager.updateAppWidget(myWidget, views);
		}
	}
}
