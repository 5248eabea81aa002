/*
 * Serializable record of one note; the constructor sets the creation and update times to the same
 * current time and marks the note as not deleted.
 */
package com.torbetix.notetaker.notemodel;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class Note implements Serializable {
	
	public int ID;
	public String Title;
	public String Content;
	public Date NoteTime;
	public Date NoteUpdateTime;
	public boolean Deleted;
	public String ExtraProperties;
	
	public Note(String title, String content){
		this.Title = title;
		this.Content = content;
		this.NoteTime = Calendar.getInstance().getTime();
		this.NoteUpdateTime = NoteTime;
		this.Deleted = false;
	}
}
