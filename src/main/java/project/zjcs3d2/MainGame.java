package project.zjcs3d2;

import cn.zenvivik.GameAppBase;

/**
 * 游戏入口
 * 
 */
public class MainGame extends GameAppBase {
}
