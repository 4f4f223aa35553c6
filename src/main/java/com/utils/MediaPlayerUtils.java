/*
 * Keeps one shared MediaPlayer behind a lazily created singleton and plays, pauses, resumes and
 * seeks a source identified by a URL and a course id. The pair from the last source that prepared
 * successfully is remembered, so a repeat request for the same media only resumes it. While
 * playback runs, a Handler runnable reports the current position to an optional listener once a
 * second. getInstance must be called before any other method, because it is what creates the
 * player.
 */
package com.utils;

import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;

public class MediaPlayerUtils {


    static MediaPlayerUtils mediaPlayerUtils;
    String playUrl;
    String playCourseId;
    /**
     * Static, so every caller drives the same native player.
     */
    static MediaPlayer mediaPlayer;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the singleton, so the
     * position callbacks run on that thread.
     */
    Handler handler=new Handler();
    OnPlayerListener onPlayerListener;
    Runnable runnable=new Runnable() {
        @Override
        public void run() {
            // Clears any pending copy first, so posting the runnable again never starts a second
            // one-second tick.
            handler.removeCallbacks(runnable);
            if(onPlayerListener!=null){
                onPlayerListener.onPlayer(mediaPlayer.getCurrentPosition());
            }
            // Rescheduling stops once the position reaches the duration, or when the duration is 0
            // because nothing is prepared.
            if(mediaPlayer.getDuration()!=0&&mediaPlayer.getCurrentPosition()!=mediaPlayer.getDuration()){
                handler.postDelayed(runnable,1000);
            }
        }
    };
    /**
     * Only the first call creates both the helper and the player; later calls return the same
     * helper.
     */
    public static MediaPlayerUtils getInstance(){
        if(mediaPlayerUtils==null){
            mediaPlayerUtils=new MediaPlayerUtils();
            initMediaPlayer();
        }
        return mediaPlayerUtils;
    }

    private static void initMediaPlayer() {
        if(mediaPlayer==null){
            mediaPlayer=new MediaPlayer();
        }
    }




    //开始播放
    public void startPlayer(String playUrl,String playCourseId){
        try {
            //如果当前是同一个文件，不需要继续播放了
            if(TextUtils.equals(this.playUrl,playUrl)&&TextUtils.equals(this.playCourseId,playCourseId)){
                if(!isPlaying()){
                    reStart();
                    handler.post(runnable);
                }
                return;
            }

            // The remembered pair is cleared before loading. If setDataSource or prepare throws,
            // it stays null, so a later call with the same arguments loads again instead of only
            // resuming.
            this.playUrl=null;
            this.playCourseId=null;
            mediaPlayer.reset();
            mediaPlayer.setDataSource(playUrl);
            // prepare is synchronous and blocks the calling thread until the source is ready.
            mediaPlayer.prepare();
            this.playUrl=playUrl;
            this.playCourseId=playCourseId;
            mediaPlayer.start();
            handler.post(runnable);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
    //获取播放总时长
    public int getDuration(){
        return mediaPlayer.getDuration();
    }
    public boolean isPlaying(){
        return mediaPlayer.isPlaying();
    }

    public boolean isSameMedia(String playUrl,String playCourseId) {
        return TextUtils.equals(this.playUrl,playUrl)&&TextUtils.equals(this.playCourseId,playCourseId);
    }

    //暂停媒体
    public void pause() {
        mediaPlayer.pause();
    }

    //继续播放媒体
    public void reStart() {
        mediaPlayer.start();
    }

    //设置新得位置
    public void seekTo(int position) {
        // The argument is a percentage. For example, 50 with a duration of 200000 ms seeks to
        // 50*200000/100 = 100000 ms.
        mediaPlayer.seekTo(position*mediaPlayer.getDuration()/100);
    }

    public void setOnPlayerListener(OnPlayerListener listener){
        onPlayerListener=listener;
    }

    public interface OnPlayerListener {
        void onPlayer(int playTime);
    }
}
