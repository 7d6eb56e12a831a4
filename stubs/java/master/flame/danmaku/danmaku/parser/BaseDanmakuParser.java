// Stand-in for DanmakuFlameMaster's source parser (master.flame.danmaku.danmaku.parser.BaseDanmakuParser).
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDanmakus;

public abstract class BaseDanmakuParser {

    /** The items the source holds. */
    protected abstract IDanmakus parse();
}
