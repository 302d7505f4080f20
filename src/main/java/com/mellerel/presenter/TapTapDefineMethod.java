package com.mellerel.presenter;

/**
 * Api names accepted by TaptapDo's executeChannelDefineMethod switch.
 */
public class TapTapDefineMethod {

    /* 尝试 taptap 更新游戏 如果taptap 无法正常更新游戏 会拉起 浏览器 */
    public static final String UPDATE_GAME_AND_FAIL_TO_WEB_IN_TAPTAP = "updateGameAndFailToWebInTapTap";


}
