/*
 * Public fields for a title, subtitle, url, author and note strings.
 */
package com.quavovex.bisoftsuite.model;

public final class ProjectDetails {
	public String title;
	public String subtitle;
	public String url;
	public String author;
	public String note;
}
