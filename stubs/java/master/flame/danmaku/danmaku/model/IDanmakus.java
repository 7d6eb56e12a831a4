// Stand-in for DanmakuFlameMaster's item collection type (master.flame.danmaku.danmaku.model.IDanmakus).
package master.flame.danmaku.danmaku.model;

public interface IDanmakus {
}
