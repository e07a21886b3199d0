package com.dalrator.sdk.helpers;

/** Which image of an item, and at what size, an image address asks for. */
public class PostImageState {
}
