package com.zenralin.app.ui.live.tools;

import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;

/**
 * Painter handed to the danmaku context for the comments that scroll over the live picture. The
 * danmaku library here is a stand-in that paints nothing and calls no painting hook, so this
 * painter adds nothing to the base one.
 */
public class BackgroundCacheStuffer extends BaseCacheStuffer {
}
