package com.calvitro.mobile.lib.commerce.data.product;

/**
 * Media data wrapper for videos.
 */
public class VideoData extends MediaData {
}
