package com.didi.speechsynthesizer.player;

/**
 * Callbacks from a player. Implementations are called from the player thread and from MediaPlayer
 * listener threads, not only the caller's thread.
 */
public interface PlayerListener {
    /**
     * 播放数据透传接口
     *
     * @param player
     * @param audioData
     * @param index
     */
    void onPlayerData(BasePlayer player, byte[] audioData, int index);

    /**
     * 播放结束回调
     *
     * @param player
     */
    void onPlayerFinished(BasePlayer player);

    /**
     * 播放开始回调
     *
     * @param player
     */
    void onPlayerStarted(BasePlayer player);

    /**
     * 播放恢复回调
     *
     * @param player
     */
    void onPlayerResumed(BasePlayer player);

    /**
     * 播放器等待数据回调
     *
     * @param player
     */
    void onPlayerWaiting(BasePlayer player);

    /**
     * 播放器内部错误回调
     *
     * @param player
     * @param error
     */
    void onPlayerError(BasePlayer player, int error);

}
