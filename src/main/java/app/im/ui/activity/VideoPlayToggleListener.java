/*
 * Toggles play and pause on the video preview, using the visibility of the controls as the state.
 * Received burn-after-read videos ignore clicks. Hidden controls mean playing: the click shows
 * them, pauses the player, drops the progress task and lets other audio resume. Visible controls
 * mean paused: the click hides them, stops other audio, starts the player and a new progress task,
 * and when resumePending is set it also resets playPosition to 0 and clears that flag.
 */
package app.im.ui.activity;

import app.comm.AudioUtils;

import android.view.View;

class VideoPlayToggleListener implements View.OnClickListener {
    final VideoPreviewActivity activity;
    VideoPlayToggleListener(VideoPreviewActivity activity) {this.activity = activity;}
    @Override
    public void onClick(View v) {
        // Received burn-after-read videos cannot be paused or resumed from here.
        if(activity.message.getDestroy().equals("burn_after_read") && activity.message.getDir().equals("recv_message"))
            return;
        // GONE controls are read as currently playing, so this branch pauses.
        if(activity.controlsView.getVisibility()== View.GONE) {
            //当前处于控件隐藏状态
            activity.controlsView.setVisibility(View.VISIBLE);
            //当前状态设成非播放
            activity.isPlaying = false;
            //进度条数据清空
            activity.progressTask = null;
            //暂停
            activity.player.pause();

            //声音的恢复
            AudioUtils.maybeResumeOtherMusic(activity);

        }else{
            //当前处于控件显示状态
            activity.controlsView.setVisibility(View.GONE);
            //播放主线声音
            AudioUtils.maybeStopOtherMusic(activity);
            //判断videoview播放控件是否已经播放了
            // 已触发过播放操作
            if(activity.resumePending){
                // Unlike the branch below, resuming also resets playPosition to 0 and clears
                // resumePending.
                activity.player.start();
                // 进度环 进度条启动
                if(activity.progressTask != null){
                    activity.progressTask= null;
                }
                // ProgressTask is an inner class of the activity, so it is created through the
                // activity instance.
                activity.progressTask = activity.new ProgressTask();
                activity.isPlaying = true;
                activity.playPosition = 0 ;
                activity.progressTask.start();
                // 标志位改变
                activity.resumePending = false;
            }else {
                //从来没有 触发过播放操作
                if(activity.progressTask != null){
                    activity.progressTask= null;
                }
                //进度条操作,isplaying变成true
                activity.progressTask = activity.new ProgressTask();
                // The player starts before isPlaying is set and the progress task begins.
                activity.player.start();
                activity.isPlaying = true;
                activity.progressTask.start();
            }
        }
    }
}
