package com.dalrator.sdk.helpers;

/** Which image of an item, and at what size, an image address asks for. */
public class PostImageState {

	public final String id, exact, size, kind, cut;

	public PostImageState(String id, String exact, String size, String kind, String cut) {
		this.id = id;
		this.exact = exact;
		this.size = size;
		this.kind = kind;
		this.cut = cut;
	}
}
