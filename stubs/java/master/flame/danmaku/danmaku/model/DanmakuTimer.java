// Stand-in for DanmakuFlameMaster's timer (master.flame.danmaku.danmaku.model.DanmakuTimer):
// a parameter type.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
}
