/*
 * Runs a camera-based face liveness check: a guide phase waits for a well-placed face, then the
 * user performs a sequence of configured actions, and the outcome goes back to the caller as a
 * Bundle through setResult. Preview frames reach onPreviewFrame, which feeds LiveDetectHelper and
 * stores frames in per-action pools; the helper answers through callbacks that set flags and
 * reason codes. The next frame's processLiveDetectResult turns those flags into a picture with
 * appended check data or a failure voice, and BaseSurfaceView's completion callbacks advance
 * actions and call toSuccess or toFail. Many boolean fields are shared between these paths, so
 * their setting order matters.
 */
package com.ixvaza.traditionposxs.mine.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dravelin.FaceSDK.FaceQualityScoreCompare;
import com.dravelin.FaceSDK.QueuePicturePool;
import com.dravelin.FaceSDK.SortedPicturePool;
import com.dravelin.facedetectv1small.FaceDetect;
import com.dravelin.facelivedetection.anim.Rotate3dAnimation;
import com.dravelin.facelivedetection.api.FaceLiveDetectWrapper;
import com.dravelin.facelivedetection.api.LiveDetectHelper;
import com.dravelin.facelivedetection.debug.DrawRectRange;
import com.dravelin.matching.UvcInputAPI;
import com.livedetect.data.ValueUtils;
import com.livedetect.data.XmlParserHelper;
import com.livedetect.utils.CameraUtils;
import com.livedetect.utils.DensityUtils;
import com.livedetect.utils.FileUtils;
import com.livedetect.utils.LogUtil;
import com.livedetect.utils.LogcatFileManager;
import com.livedetect.utils.MediaScanner;
import com.livedetect.utils.PgpUtil;
import com.livedetect.utils.ProcessPicUtil;
import com.livedetect.utils.SdUtils;
import com.livedetect.utils.StringUtils;
import com.livedetect.utils.TimeUtils;
import com.livedetect.utils.ToolUtils;
import com.livedetect.view.BaseSurfaceView;
import com.livedetect.view.RoundProgressBar;
import com.ixvaza.traditionposxs.mine.ui.activity.auth.FaceRecognitionActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity registers itself as surface, preview-frame, auto-focus, handler and click callback,
 * so the camera, SurfaceHolder, Handler and return button all call back into the overrides below.
 */
public class LiveDetectActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback, Camera.AutoFocusCallback, Handler.Callback, View.OnClickListener {

    private SurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder;
    private RelativeLayout rlForTip;
    private ImageView ivFaceRect;
    private ImageView ivGuider;
    private ImageView ivStart;
    private ImageView ivReturn;
    private TextView txtMessage;
    private TextView tvTip;
    private TextView tvGaze;
    private RoundProgressBar mRoundProgressBar;
    private LinearLayout llStart;
    private LinearLayout llShake;
    private LinearLayout llNod;
    private LinearLayout llGaze;
    private LinearLayout llLeft;
    private LinearLayout llRight;
    private LinearLayout ll_Blink;
    private LinearLayout ll_Openmouth;
    /**
     * Created in onCreate on the main thread, so Runnables posted to it run on the UI thread;
     * detector, voice and timer callbacks use it to touch views.
     */
    private Handler mHandler;
    private ImageView imgShake;
    private ImageView imgNod;
    private ImageView imgleft;
    private ImageView imgright;
    private ImageView imgblink;
    private ImageView imgopenmoutch;
    private ImageView imgGuider;
    private ImageView imgSucceed;
    private Animation animationForR2LOut;
    private AnimationDrawable adShake;
    private AnimationDrawable adNod;
    private AnimationDrawable adLeft;
    private AnimationDrawable adRight;
    private AnimationDrawable adBlink;
    private AnimationDrawable adOpenMouth;
    private BaseSurfaceView mBaseSurfaceView;
    private MediaScanner mMediaScanner;
    /**
     * Counts the per-action progress bar up to 1001; showProgressbar replaces it for each action,
     * and releaseThreadForProgress only drops the reference and clears isProgressRun, letting the
     * loop end on its next check.
     */
    private Thread threadForProgress;
    private FaceDetect.THIDFaceRect guideTHIDFaceRect;
    private Toast mToast;
    /**
     * Loop flag read by the progress thread; it is set just before the thread starts and cleared
     * by releaseThreadForProgress.
     */
    private boolean isProgressRun;
    /**
     * Set once configuration is parsed and the SDK is set up; camera-failure handling and
     * releaseForCommon check it so the failure toast and finish happen once.
     */
    private boolean hasXmlParsed;
    private boolean hasFinishStart;//主动结束标志位。有的方法调用结束时不再重复
    private boolean hasToastShowed;//提示摄像头已被占用的Tost是否已显示过
    private boolean isFinished;//主动结束标志位。有的方法调用结束时不再重复

    /**
     * One-shot guard: setExtraForIntentV1_2 clears it on entry, and the failure and pass callbacks
     * stop reacting once it is false.
     */
    private boolean isOnly = true;
    /**
     * One-shot guard for sendFailMsg; the progress timeout sets it back to true so a timeout can
     * still be reported.
     */
    private boolean isFailOnly = true;
    private boolean isLivePassed;//活检动作是否全部通过
    private String actionHint;
    private boolean isPause;
    /**
     * Milliseconds the progress thread sleeps per step, from configuration; zero both speeds the
     * bar to its end and disables the timeout.
     */
    private int sleepTime;
    private boolean isSuccessPlaying;//标志位。是否结束就不重复调用
    /**
     * Index into positions of the action being prompted; preLiveDetectStart resets it to 0 and
     * each next-one voice completion adds one.
     */
    private int ntimes = 0;

    private boolean isFirstPlay;//是否在等待首个动作提示播放结束
    private boolean isFailPlaying;//标志位。是否结束就不重复调用
    /**
     * Progress step counter read and written by the progress thread; the bar's maximum is 1000 and
     * the loop ends when the counter reaches 1001.
     */
    private int mCount;
    /**
     * Action codes in prompt order; showPromptMessage maps 1 to shake, 2 to nod, 3 to left, 4 to
     * right, 7 to open mouth, 9 to blink and 0 to gaze.
     */
    private int[] positions;
    /**
     * Code last passed to liveDetectSetMethod; onPreviewFrame uses it to pick which pool receives
     * the frame, and it is 6 during guiding and between actions.
     */
    private int currentAction;

    /**
     * Single letter for the prompted action, set in showPromptMessage and returned as mMove in
     * failure bundles.
     */
    private String mMove = "o";
    private String mRezion = "0";//0初始默认值 1没人脸 2多人脸 3非活体 4动作不符合 5操作超时 6品质不符合 7三维结构异常 8颜色异常
    // 9连续性异常 10/11初始化失败 14整体超时，不区分原因时为-1
    private boolean isLiveDetectstart =true;
    /**
     * Allows the progress thread to report a timeout when it reaches its end; the pass and
     * face-count callbacks clear it.
     */
    private boolean isProgressOver = true;

    private final String TAG = LiveDetectActivity.class.getSimpleName();
    /**
     * Actions passed so far in this run; once it reaches positions.length the run counts as passed
     * if the front pool holds a picture.
     */
    private int nSuccessCnt;

    private int widthPixels;
    private int heightPixels;

    private boolean isSaveSd = false;//是否将图片保存到sd卡
    /**
     * Base output folder for result pictures; onCreate points it at the cache folder when isSaveSd
     * is false, and processPic temporarily appends a dated subfolder.
     */
    private static String dirPicSave = FileUtils.getSdcardPath() + "/DCIM/";
    private static String dirPicSave1 = FileUtils.getSdcardPath() + "/DCIM/pic/pic1.jpg";
    private static String dirPicSave2 = FileUtils.getSdcardPath() + "/DCIM/pic/pic2.jpg";
    private static String dirPicSave3 = FileUtils.getSdcardPath() + "/DCIM/pic/pic3.jpg";
    /**
     * File names joined to dirPicSave: bestPic.jpg holds the cleaned front picture, bestPic1.jpg
     * the picture after one action image is appended, bestPic2.jpg after a second.
     */
    private static String sdcardPath = "bestPic.jpg";
    private static String sdcardPath1 = "bestPic1.jpg";
    private static String sdcardPath2 = "bestPic2.jpg";
    private static String shakePath = "shakePic.jpg";//摇头动作文件路径
    private static String nodPath = "nodPic.jpg";//点头动作文件路径
    private static String GazePath = "gazePic.jpg";//凝视动作文件路径
    private static String blinkPath = "blinkPic.jpg";//眨眼动作文件路径
    private static String openMouthPath = "openMouthPic.jpg";//张嘴动作文件路径
    private byte[] picbyte;//活体检测成功的图片

    private LogcatFileManager log;
    private String currTime;

    /**
     * Front-face frames ranked by quality score, capacity from configuration; processPic iterates
     * its entries to find one that yields a small enough result.
     */
    private SortedPicturePool frontPool = new SortedPicturePool(ValueUtils.getMaxImgNum());
    /**
     * Action pools are read by index in processPic from the last index down, so later-stored
     * frames are tried first.
     */
    private QueuePicturePool shakePool = new QueuePicturePool(3);//存摇头动作的帧
    private QueuePicturePool nodPool = new QueuePicturePool(1);//存点头动作的帧
    private QueuePicturePool blinkPool = new QueuePicturePool(1);//存眨眼动作的帧
    private QueuePicturePool openMouthPool = new QueuePicturePool(1);//存张嘴动作的帧
    private QueuePicturePool gazePool = new QueuePicturePool(1);//存凝视动作的帧

    AnimationDrawable backgroundAnim = null;
    AnimationDrawable succeedAnim = null;
    /**
     * Set by liveStart; splits onPreviewFrame and many callbacks between the guide phase and the
     * action phase.
     */
    private boolean isGuidePassed;//引导是否结束
    /**
     * True after the guide voice completes; together with isGuidVoiceStart it decides whether a
     * quality success may end the guide and whether a continuity failure resets it.
     */
    private boolean isGuiVoiceOver = false;
    private boolean flickerable = false;//引导过程中，脸对不准，闪烁功能标志位
    private boolean isProgressbarShow;//首个动作提示播放完毕后置为true，之后才开始采帧检测
    private boolean ignorBadContinuity = true;//是否忽略引导过程中的连续性失败
    private boolean hasActionSuccess;//动作是否做成功
    private boolean isGuidVoiceStart;//引导过程中的语音提示是否已启动
    /**
     * Set when the action phase begins; processLiveDetectResult, releaseForCommon and the progress
     * timeout only report a result through setExtraForIntentV1_2 or sendFailMsg while it is true.
     */
    private boolean notSkipBack;
    /**
     * Lets startLiveDectAfterGuide run its body only once, however many quality successes arrive.
     */
    private boolean firstActionPlayCount = true;
    /**
     * Set by the under-exposure callback and cleared by the quality valid or fail callbacks; while
     * true the guide voice is not started.
     */
    private boolean isUnderExposure =false;


    /**
     * Model strings with spaces removed, used in onCreate to choose whether preview frames are
     * flipped.
     */
    String mNexus6 = "";
    String mHuaWei = "";
    String oppoModel = "";
    String phoneModel = "";
    String oppoN2 = "";
    /**
     * Flip flags; onPreviewFrame flips each frame when either is true.
     */
    private boolean mUpsideDown2 = false;
    private boolean mUpsideDown4 = false;


    /**
     * Starts the guide voice after the delay posted in surfaceCreated, unless the guide already
     * ended, the activity is paused or the voice is already running; under-exposure defers it.
     */
    private Runnable startFaceInRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isGuidePassed && !isPause) {
                if (isGuidVoiceStart) {
                    return;
                }

                // 在这里启动引导过程中的声音提示
                if(!isUnderExposure) {
                    flickerable = true;
                    isGuidVoiceStart = true;
                    isGuiVoiceOver = false;
                    mBaseSurfaceView.play(10, 2);

                    Log.e("引导过程",
                            "引导过程中的声音提示已启动");
                }else {
                    // Posts itself again with no delay, so it keeps retrying on the main thread
                    // until an exposure callback clears isUnderExposure or the guide ends.
                    mHandler.post(startFaceInRunnable);
                }
            }
        }
    };

    /**
     * The seven flip-out listeners below share one shape: when the outgoing action panel finishes
     * turning, they hide it and show the prompt for the action now at ntimes.
     * showPromptMessageForOut attaches one before starting the shared animation.
     */
    private Animation.AnimationListener animationListenerGaze = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            llGaze.setVisibility(View.GONE);
            // Only the gaze panel has a separate text view to hide as well.
            tvGaze.setVisibility(View.GONE);
            showPromptMessage(ntimes);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    private Animation.AnimationListener animationListenerNod = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            llNod.setVisibility(View.GONE);
            showPromptMessage(ntimes);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };


    private Animation.AnimationListener animationListenerShake = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            llShake.setVisibility(View.GONE);
            showPromptMessage(ntimes);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    private Animation.AnimationListener animationListenerLeft = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            llLeft.setVisibility(View.GONE);
            showPromptMessage(ntimes);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    private Animation.AnimationListener animationListenerRight = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            llRight.setVisibility(View.GONE);
            showPromptMessage(ntimes);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    private Animation.AnimationListener animationListenerBlink = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            ll_Blink.setVisibility(View.GONE);
            showPromptMessage(ntimes);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    private Animation.AnimationListener animationListenerOpenMouth = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            ll_Openmouth.setVisibility(View.GONE);
            showPromptMessage(ntimes);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    /**
     * Guide-phase timeout of 60 one-second ticks; onPreviewFrame stops and drops it once the guide
     * passes, and on expiry it returns reason 14.
     */
    private MyTimeCount mMyTimeCount = new MyTimeCount(60 * 1000, 1 * 1000);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets ValueUtils' debug flag to true for every run.
        ValueUtils.setDebug(true);

        // Clears files left in the cache folder by earlier runs before any frame is saved.
        FileUtils.deleteFile(getCacheDir().getPath(), null);
        if (!isSaveSd) {
            // Without SD saving, result files go under the app cache folder, which
            // releaseForCommon and clearrecommend delete.
            dirPicSave = getCacheDir().getPath() + "/dravelin/";
        }

        mHandler = new Handler(this);

        FileUtils.init(this);
        hasXmlParsed = false;
        // Configuration must be read before initForCreate, because initPositions and the SDK setup
        // take the action list, counts and times from ValueUtils.
        XmlParserHelper.getInstance()
                .getConfigData(this, null);
        if (ValueUtils.getAnctionNumber() != null) {
            // Passes the configured action count on as an int; a non-numeric string would throw
            // NumberFormatException here.
            ToolUtils.getInstance().setAnctionNom(Integer.parseInt(ValueUtils.getAnctionNumber()));
        }

        initForCreate();
        hasXmlParsed = true;
        initLiveDectCallback();


        mNexus6 = android.os.Build.MODEL.replaceAll(" ", "");
        oppoModel = android.os.Build.MODEL.replaceAll(" ", "");
        phoneModel = android.os.Build.MODEL.replaceAll(" ", "");
        // For one manufacturer, the first three characters of the model are kept so a model family
        // can be matched by prefix; models of three characters or fewer keep the empty string.
        if (android.os.Build.MODEL.length() > 3 && android.os.Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
            mHuaWei = android.os.Build.MODEL.substring(0, 3);
        }
        // A fixed list of device models, matched by exact name, case-insensitive name or the kept
        // prefix, gets its frames flipped.
        if (mNexus6.equalsIgnoreCase("Nexus6") || android.os.Build.MODEL.equals("ATH-TL00")
                || android.os.Build.MODEL.equals("ATH-UL00") || android.os.Build.MODEL.equals("ATH-AL00")
                || android.os.Build.MODEL.equals("ATH AL00") || android.os.Build.MODEL.equals("N1T")
                || mHuaWei.equals("ATH") || android.os.Build.MODEL.equals("20151129Q")
                || oppoModel.equalsIgnoreCase("OPPON3") || oppoModel.equalsIgnoreCase("OPPON5117")
                || oppoModel.equalsIgnoreCase("OPPON5209") || oppoModel.equalsIgnoreCase("OPPON5207")
                || oppoModel.equalsIgnoreCase("oppon1")) {
            mUpsideDown4 = true;
        } else {
            mUpsideDown4 = false;
        }
        // Models of at least eight characters whose first seven characters match the given string
        // also get flipped frames; shorter names leave the flag false.
        if (phoneModel.length() >= 8) {
            mUpsideDown2 = phoneModel.substring(0, 7)
                    .equalsIgnoreCase("x98plus");
        }

        // A device with a rear camera but no front camera is also flipped.
        if (!ToolUtils.hasFrontFacingCamera() && ToolUtils.hasBackFacingCamera()) {
            mUpsideDown4 = true;
        }

        // The field initialiser already creates the timer, so a fresh instance takes the first
        // branch; both branches start the 60-second countdown.
        if (mMyTimeCount != null) {
            mMyTimeCount.start();
        } else {
            mMyTimeCount = new MyTimeCount(60 * 1000, 1 * 1000);
            mMyTimeCount.start();
        }


    }

    /**
     * Starts writing logcat output to log.txt inside a folder named by a date-format string under
     * the crash log path, creating the folder first; onPause stops it when log is set.
     */
    private void openLog() {
        log = LogcatFileManager.getInstance();
        if (log != null) {
            currTime = TimeUtils.getDateFormat(2);
            File fileForLog = new File(FileUtils.getCrashLogPath() + currTime + "/");
            if (!fileForLog.exists()) {
                fileForLog.mkdirs();
            }
            log.start(fileForLog.getAbsolutePath() + "/log.txt");
        }
    }


    /**
     * Registers the detector callbacks on a fresh LiveDetectHelper. Most failure callbacks only
     * record a reason and set isFinished; the next preview frame's processLiveDetectResult turns
     * that into a result, so the reason must be in place before then.
     */
    private void initLiveDectCallback() {
        LiveDetectHelper liveHelper = new LiveDetectHelper();

        liveHelper.setBad3dStructureCallback(new LiveDetectHelper.Bad3DStructureCallback() {
            @Override
            public void onBad3DStructureResult() {
                // Reported only during the action phase and before a result has been started
                // through setExtraForIntentV1_2 or sendFailMsg.
                if (isGuidePassed && isOnly && isFailOnly) {
                    isFinished = true;
                    stopProgressBar(false);
                    // When configuration does not distinguish reasons, this failure is returned as
                    // -1 instead of 7.
                    if (ValueUtils.isDistingguishReason()) {
                        mRezion = "7";
                    } else {
                        mRezion = "-1";
                    }
                    LogUtil.i(TAG, "243 mRezion = " + mRezion);
                }
            }
        });

        // Colour failures use reason 8, or -1, under the same guards as the 3D check.
        liveHelper.setBadColorCallback(new LiveDetectHelper.BadColorCallback() {
            @Override
            public void onBadColorResult() {
                if (isGuidePassed && isOnly && isFailOnly) {
                    isFinished = true;
                    stopProgressBar(false);
                    if (ValueUtils.isDistingguishReason()) {
                        mRezion = "8";
                    } else {
                        mRezion = "-1";
                    }
                    LogUtil.i(TAG, "onBadColorResult(), mRezion = " + mRezion);
                }
            }
        });

        liveHelper.setBadContinuityCallback(new LiveDetectHelper.BadContinuityCallback() {
            @Override
            public void onBadContinuityResult() {
                // During the guide, continuity failures count only after the one-second grace
                // period set in surfaceCreated.
                if (isGuidePassed || !ignorBadContinuity) {
                    if (!isGuidePassed
                            && isGuidVoiceStart
                            && !isGuiVoiceOver) {
                        // 引导语音播放中检测到连续性错误
                        resetGuide();
                    } else if (isOnly && isFailOnly && isGuidePassed) {
                        // After the guide, a continuity break is a run failure with reason 9, or
                        // -1, under the same one-shot guards as the other failures.
                        isFinished = true;
                        stopProgressBar(false);
                        if (ValueUtils.isDistingguishReason()) {
                            mRezion = "9";
                        } else {
                            mRezion = "-1";
                        }
                        LogUtil.i(TAG,
                                "onBadContinuityResult(), mRezion = " + mRezion);
                    }
                }
            }
        });

        // Wrong-movement failures use reason 4 whatever the configuration.
        liveHelper.setBadMovementCallback(new LiveDetectHelper.BadMovementCallback() {
            @Override
            public void onBadMovementTypeResult() {
                if (isGuidePassed && isOnly && isFailOnly) {
                    isFinished = true;
                    stopProgressBar(false);
                    mRezion = "4";
                    LogUtil.i(TAG,
                            "onBadMovementTypeResult(), mRezion = " + mRezion);
                }
            }
        });

        liveHelper.setNoFaceCallback(new LiveDetectHelper.NoFaceCallBack() {
            @Override
            public void onNoFaceResult() {
                // Face-count failures fire only while no reason has been recorded, and unlike the
                // others they stop frame input and start the failure voice at once instead of
                // waiting for processLiveDetectResult.
                if (isGuidePassed && (StringUtils.isStrEqual(mRezion, "0"))) {
                    isLiveDetectstart = false;
                    stopProgressBar(false);
                    isFinished = true;
                    mRezion = "1";

                    sendFailMsg(false);
                    // Keeps the progress thread from also reporting a timeout for this action.
                    isProgressOver = false;
                }
            }
        });

        // Non-live results use reason 3 whatever the configuration.
        liveHelper.setNotLiveCallback(new LiveDetectHelper.NotLiveCallback() {
            @Override
            public void onNotLiveCallback() {
                if (isGuidePassed && isOnly && isFailOnly) {
                    isFinished = true;
                    stopProgressBar(false);
                    mRezion = "3";
                    LogUtil.i(TAG, "onNotLiveCallback(), mRezion = " + mRezion);
                }
            }
        });

        liveHelper.setNotSingleFaceCallback(new LiveDetectHelper.NotSingleFaceCallback() {
            @Override
            public void onNotSingleFaceResult() {
                if (isGuidePassed && (StringUtils.isStrEqual(mRezion, "0"))) {
                    isLiveDetectstart = false;
                    stopProgressBar(false);
                    isFinished = true;
                    mRezion = "2";

                    sendFailMsg(false);
                    isProgressOver = false;

                }
            }
        });

        liveHelper.setLiveDetectPassCallback(
                new LiveDetectHelper.LiveDetectPassCallback() {
                    @Override
                    public void onLiveDetectPass() {
                        // Counts a passed action only while no result has been produced.
                        if (isOnly && isFailOnly) {
                            hasActionSuccess = true;
                            isFinished = false;
                            nSuccessCnt++;
                            // Stops the progress thread from timing out the action just passed.
                            isProgressOver = false;

                            LogUtil.i(TAG, "onLiveDetectPass(), nSuccessCnt = " + positions.length
                                     + "----" + nSuccessCnt);
                            Log.d("cccc", "onLiveDetectPass(), nSuccessCnt = " + positions.length
                                    + "----" + nSuccessCnt);
                            // With three configured actions, the third pass makes nSuccessCnt 3
                            // and ends the run; the first two go to the branch below.
                            if (positions.length <= nSuccessCnt) {
                                hasActionSuccess = false;
                                // A run with all actions passed but no scored front frame fails
                                // with reason 6 instead of passing.
                                if (frontPool.getPictruePool().size() > 0) {
                                    // 当前成功次数与所有动作个数相同，且有图片
                                    isLivePassed = true;
                                    LogUtil.i("cccc", "活检通过" + isLivePassed);
                                } else {
                                    // 虽然动作成功次数已经足够了，但是没图
                                    mRezion = "6";
                                    // hasFinishStart together with isFinished makes the next frame
                                    // report failure with reason 6.
                                    hasFinishStart = true;
                                    isFinished = true;
                                }
                            } else {
                                // 中间动作，成功次数不够，继续下一个活检动作
                                stopProgressBar(true);
                                // stopProgressBar(true) above zeroes the sleep time, so the
                                // current bar runs to its end without a timeout. If the voice view
                                // already reports status 6, the next-one voice and tick animation
                                // start here; otherwise the action-completion callback starts
                                // them, because hasActionSuccess stays true.
                                if (mBaseSurfaceView.getStatus() == 6) {
                                    hasActionSuccess = false;
                                    mBaseSurfaceView.play(11, 1);
                                    startSucceedAnim();
                                    LogUtil.i("cccc", "startSucceedAnim," +
                                            "活检动作结束后，闲置动作之前，nextone 语音之后");
                                } else {
                                    LogUtil.i("cccc", "nextone 语音未结束");
                                }

                                // Between actions the detector is switched to code 6; the next
                                // real action is set one second after the next prompt is shown.
                                LiveDetectHelper.liveDetectSetMethod(new int[]{6});
                                currentAction = 6;
                            }
                        }
                    }
                });

        liveHelper.setUnderExposureCallback(new LiveDetectHelper.UnderExposureCallback() {

            @Override
            public void onUnderExposure() {
                 // Blocks startFaceInRunnable from starting the guide voice until a later quality
                 // callback clears it.
                 isUnderExposure =true;
                updateUIOnUnderExposure();
            }
        });

        // Over-exposure only shows the bright tip; unlike under-exposure it does not hold back the
        // guide voice.
        liveHelper.setOverExposureCallback(new LiveDetectHelper.OverExposureCallback() {

            @Override
            public void onOverExposure() {
                updateUIOnOverExposure();
            }
        });


        liveHelper.setQualityCheckFailCallback(new LiveDetectHelper.QualityCheckFailCallback() {

            @Override
            public void onQualityCheckFail() {
                // The guide image blinks on quality failures only after the guide voice has
                // started.
                if (flickerable) {
                    backgroundAnim.start();
                }

                updateUIOnQualityCheckFail();
            }
        });


        liveHelper.setQualityCheckSucessCallback(new LiveDetectHelper.QualityCheckSucessCallback() {

            @Override
            public void onQualityCheckSucess() {
                Log.e(TAG, "引导过程中的质检已经成功     " + "!isGuidePassed = "
                        + !isGuidePassed + "" + " !hasFinishStart = "
                        + !hasFinishStart + "  isGuidVoiceStart = "
                        + isGuidVoiceStart + " isGuiVoiceOver ="
                        + isGuiVoiceOver);

                // The guide ends on a quality success only if the guide voice never started or has
                // finished, so a success mid-voice is ignored and a later one ends it.
                if (!isGuidePassed && !hasFinishStart &&
                        (!isGuidVoiceStart || isGuiVoiceOver)) {
                    LogUtil.i(TAG, "引导过程结束，开始动作检测");
                    startLiveDectAfterGuide();
                }
            }
        });

        liveHelper.setQualityCheckValidCallback(new LiveDetectHelper.QualityCheckValidCallback() {

            @Override
            public void onQualityCheckValid() {
                // Stops the guide blink and hides the exposure tip.
                backgroundAnim.stop();
                if (null != rlForTip) {
                    isUnderExposure = false;
                    rlForTip.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        mRoundProgressBar.setProgressRunnable(false);

        releaseForCommon();

        try {
            CameraUtils.stopCamera();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(LiveDetectActivity.this, "摄像头关闭失败！",
                    Toast.LENGTH_LONG).show();
        }
        // Resets gaze and wrapper state held by LiveDetectHelper so a later run does not see this
        // run's values.
        LiveDetectHelper.setGazeSucceed(false);
        mCount = 0;
        LiveDetectHelper.setmFaceLiveDetectWrapper((FaceLiveDetectWrapper) null);

        // Pools are cleared only after releaseForCommon has had its chance to use them.
        frontPool.clear();
        shakePool.clear();
        nodPool.clear();
        blinkPool.clear();
        openMouthPool.clear();
        gazePool.clear();

        // log is set only by openLog.
        if (log != null) {
            log.stop();
        }
        if (mMyTimeCount != null) {
            mMyTimeCount.stopTimer();
            mMyTimeCount = null;
        }
        // Clears the context handed to FileUtils.init in onCreate.
        FileUtils.setmContext((Context) null);
        System.gc();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMyTimeCount != null) {
            mMyTimeCount.stopTimer();
            mMyTimeCount = null;
        }
        clearrecommend();
        System.gc();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!isPause) {
            // Frames are taken as 640 by 480; the same size is passed to both native calls.
            UvcInputAPI.UVCYuvSPMirror(640, 480, data, 90, 1);

            if(mUpsideDown2 || mUpsideDown4){
                UvcInputAPI.UVCYuvFlip(640, 480, data);
            }

            try {
                if (isGuidePassed) {
                    // The guide timeout only covers the guide; it is dropped on the first
                    // action-phase frame.
                    if (mMyTimeCount != null) {
                        mMyTimeCount.stopTimer();
                        mMyTimeCount = null;
                    }
                    // Frames are ignored while detection is off between a surface change and the
                    // next prompt, or after a face-count failure; processLiveDetectResult is
                    // skipped too.
                    if (!isLiveDetectstart) {
                        return;
                    }
                    // After the guide, frames are held back until the voice view reports status 6,
                    // then collection begins and isProgressbarShow stays on.
                    if (isFirstPlay) {
                        if (mBaseSurfaceView.getStatus() == 6) {
                            isFirstPlay = false;
                            isProgressbarShow = true;
                        }
                    }

                    // 活检还未通过，且当前动作的声音提示已结束，且isFinished 未主动结束
                    if (!isLivePassed && isProgressbarShow && !isFinished) {
                        int fps = LiveDetectHelper.getFps();
                        LiveDetectHelper.startLiveDetect(data, null);

                        // Front frames are scored only while gazing and on even frame counter
                        // values, e.g. 4 and 6 are scored, 5 is not.
                        if (currentAction == 0 && 0 == (fps % 2)) {
                            FaceDetect.THIDFaceQualityScore qualityScore = LiveDetectHelper.qualityCheckForGuide
                                    (guideTHIDFaceRect, data, false);
                            if (qualityScore != null) {
                                frontPool.updatePicturePool(
                                        new FaceQualityScoreCompare(qualityScore),
                                        data);
                            }
                        }
                        // Pool selection follows currentAction; left and right turns, 3 and 4,
                        // have no pool, so their frames only go to the detector.
                        if (currentAction == 1) {
                            shakePool.updatePicturePool(data);
                        }
                        if (currentAction == 2) {
                            nodPool.updatePicturePool(data);
                        }


                        if (currentAction == 9) {
                            blinkPool.updatePicturePool(data);
                        }
                        if (currentAction == 7) {
                            openMouthPool.updatePicturePool(data);
                        }
                        // Gaze frames go to both the scored front pool above and this pool.
                        if (currentAction == 0) {
                            gazePool.updatePicturePool(data);
                        }
                        // Writes back the counter value read before startLiveDetect.
                        LiveDetectHelper.setFps(fps);
                    }
                    // Checks flags that callbacks may have set during this or an earlier frame.
                    processLiveDetectResult();
                } else {
                    // 对准引导过程
                    if (ValueUtils.isNeedGuide()) {
                        // 动作过程未启动，引用guide进行对准
                        LiveDetectHelper.liveDetectSetMethod(new int[]{6});
                        currentAction = 6;
                        LiveDetectHelper.startLiveDetect(data, null);

                        // Front frames from the guide are kept only after the one-second
                        // continuity grace period.
                        if (!ignorBadContinuity) {
                            FaceDetect.THIDFaceQualityScore qualityScore = LiveDetectHelper.qualityCheckForGuide
                                    (guideTHIDFaceRect, data, true);
                            if (qualityScore != null) {
                                frontPool.updatePicturePool(
                                        new FaceQualityScoreCompare(qualityScore),
                                        data);
                            }
                        }
                    } else {
                        // Without a guide, the first frame starts the action phase; liveStart sets
                        // isGuidePassed, so this branch runs once.
                        if(!isPause) {
                            liveStart();
                        }
                    }
                }
            } catch (OutOfMemoryError E) {
                Toast.makeText(LiveDetectActivity.this, "内存不足", Toast.LENGTH_SHORT)
                        .show();
                E.printStackTrace();
                isFinished = true;
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        isLiveDetectstart = false;

        FileUtils.setmSaveBitmapIndex(0);
        FileUtils.setTmpIndex(0);
        try {
            CameraUtils.startPreView(this, this, mHandler);
        } catch (Exception e) {
            e.printStackTrace();
            CameraUtils.setHasForbidden(true);
            if (!hasToastShowed) {
                hasToastShowed = true;
                showToast(getResources()
                        .getString(FileUtils.getResIdByTypeAndName("string","htjc_camera_not_start")));
            }
            finish();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            LogUtil.i(TAG, "openCameranew before");
            //            启动摄像头
            if (CameraUtils.openCamera(this, mSurfaceHolder)) {
                // Keeps the screen on while the camera runs; surfaceDestroyed turns it off.
                mSurfaceHolder.setKeepScreenOn(true);

                CameraUtils.setHasForbidden(false);
                hasToastShowed = false;
                isFirstPlay = true;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ignorBadContinuity = false;//在引导开始一秒后，开始判断引导过程的连续性
                        Log.e("引导过程", "不在忽略连续性失败");
                    }
                }, 1000);
                mHandler.postDelayed(startFaceInRunnable, 2000);//在引导开始长语音提示
                LogUtil.i(TAG, "openCameranew after");
            } else {
                // Camera failure is handled once: hasXmlParsed is cleared so a repeated call does
                // nothing more.
                if (hasXmlParsed) {
                    hasXmlParsed = false;
                    CameraUtils.setHasForbidden(true);

                    if (!hasToastShowed) {
                        hasToastShowed = true;
                        showToast(getResources()
                                .getString(FileUtils.getResIdByTypeAndName("string","htjc_camera_not_start")));
                    }
                    // Marking the run finished keeps releaseForCommon from reporting an unfinished
                    // run when the activity pauses.
                    hasFinishStart = true;
                    finish();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            if (hasXmlParsed) {
                hasXmlParsed = false;
                CameraUtils.setHasForbidden(true);
                if (!hasToastShowed) {
                    hasToastShowed = true;
                    showToast(getResources().getString(FileUtils.getResIdByTypeAndName("string","htjc_camera_not_start")));
                }
                finish();
            }
        }
    }


    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mSurfaceHolder != null) {
            mSurfaceHolder.setKeepScreenOn(false);
            mSurfaceHolder.removeCallback(this); // 清理当前
        }
        try {
            CameraUtils.stopCamera();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(LiveDetectActivity.this, "摄像头关闭失败！",
                    Toast.LENGTH_LONG).show();
            CameraUtils.setHasForbidden(true);
            if (!hasToastShowed) {
                hasToastShowed = true;
                showToast(getResources()
                        .getString(FileUtils.getResIdByTypeAndName("string","htjc_camera_not_start")));
            }
            finish();
        }
        Log.d(TAG, "surfaceDestroyed() , stopCameranew");
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
    }

    /**
     * A quality failure hides the exposure tip and clears the under-exposure block.
     */
    private void updateUIOnQualityCheckFail() {
        if (null != rlForTip) {
            isUnderExposure = false;
            rlForTip.setVisibility(View.GONE);
        }
    }

    /**
     * Called when the guide ends, restoring the start image and hiding the tip.
     */
    private void updateUIOnQualityCheckSucess() {
        if (null != rlForTip) {
            rlForTip.setVisibility(View.GONE);
        }
        if (null != ivStart) {
            ivStart.setBackgroundResource(FileUtils.getResIdByTypeAndName("drawable", "htjc_normal"));
        }
    }

    /**
     * Shows the exposure tip with the bright-light string; the guide voice is not held back.
     */
    private void updateUIOnOverExposure() {
        if (null != rlForTip) {
            rlForTip.setVisibility(View.VISIBLE);
        }
        if (null != tvTip) {
            tvTip.setText(getResources()
                    .getString(FileUtils.getResIdByTypeAndName("string", "htjc_guide_remind_bright")));
        }
    }

    /**
     * Shows the exposure tip with the dark string; the callback that calls this also sets
     * isUnderExposure.
     */
    private void updateUIOnUnderExposure() {
        if (null != rlForTip) {
            rlForTip.setVisibility(View.VISIBLE);
        }
        if (null != tvTip) {
            tvTip.setText(getResources()
                    .getString(FileUtils.getResIdByTypeAndName("string", "htjc_guide_remind_dark")));
        }
    }

    /**
     * Turns flags from callbacks into a result, at most once through the isOnly guard in
     * setExtraForIntentV1_2; isFinished is cleared after use. A pass with ValueUtils.isNeedCheck()
     * true reports nothing here.
     */
    private void processLiveDetectResult() {
        if (isFinished || isLivePassed) {
            // Marks the run finished so the return button and releaseForCommon do not report
            // again.
            hasFinishStart = true;

            if (isFinished) {
                isFinished = false;
                if (notSkipBack) {
                    setExtraForIntentV1_2(false);
                }
            }

            if (isLivePassed) {
                Log.d("result","算法活检成功与最后的声音提示之间有较长的等待，等待中3");
                if (!ValueUtils.isNeedCheck()) {
                    if (notSkipBack) {
                        setExtraForIntentV1_2(false);
                    }
                }
            }
        }
    }


    /**
     * With isTemp false the progress thread is told to stop; in both cases sleepTime becomes 0,
     * which lets a running loop race to 1001 without triggering the timeout.
     */
    private void stopProgressBar(boolean isTemp) {
        if (!isTemp) {
            releaseThreadForProgress();
            sleepTime = 0;
        } else {
            sleepTime = 0;
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == FileUtils.getResIdByTypeAndName("id", "iv_return") && !hasFinishStart) {
            hasFinishStart = true;
            finish();
        }
    }

    /**
     * Chooses actions, sets up the SDK and returns early with reason 11 or 10 when setup fails;
     * otherwise builds views, checks the camera and storage, and creates the voice view.
     */
    private void initForCreate() {
        initPositions();

        //初始化动作检测
        int retCode = LiveDetectHelper.initSdk(this, positions);

        // Set before the return-code check, so it holds the first action even on the failure path.
        currentAction = positions[0];
        //初始化返回intent
        Bundle result = new Bundle();
        // Default result fields; only mRezion is added on the failure paths below.
        result.putByteArray("pic_result", null);
        result.putBoolean("check_pass", false);
        result.putString("mMove", mMove);

        // Result code -1 is Activity.RESULT_OK, so the caller gets a normal result and must read
        // check_pass and mRezion.
        if (retCode == -10) {
            result.putString("mRezion", "11");
            Intent intent = new Intent();
            intent.putExtra("result", result);
            setResult(-1, intent);
            finish();
            return;
        } else if (retCode != 0) {
            result.putString("mRezion", "10");
            Intent intent = new Intent();
            intent.putExtra("result", result);
            setResult(-1, intent);
            finish();
            return;
        } else {
            initView();
            // Resets the gaze flag before any frame is processed.
            LiveDetectHelper.setGazeSucceed(false);

            //检验摄像头是否存在
            if (!CameraUtils.checkCameraHardware(this)) {
                CameraUtils.setHasForbidden(true);
                if (!hasToastShowed) {
                    hasToastShowed = true;
                    showToast(getResources()
                            .getString(FileUtils
                                    .getResIdByTypeAndName("string", "htjc_camera_not_start")));
                }
                finish();
            }

            // The storage check matters only when pictures go to the SD card; with isSaveSd false
            // it always goes to the else branch.
            if (!SdUtils.isSDCardEnable() && isSaveSd) {
                Toast.makeText(LiveDetectActivity.this, "sdcard无法打开", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                // Created here; addedByPgpV1_2 uses it to scan saved files.
                mMediaScanner = new MediaScanner(getApplicationContext());

                //语音播报
                mBaseSurfaceView = new BaseSurfaceView(this, null);
                initBaseSurfaceView();
            }
        }
    }


    /**
     * Builds positions from the configured action string, shuffles it when configured, then keeps
     * only the first selectActionsNum entries. For example {1, 2, 9} with "2" becomes {1, 2}, or
     * the first two shuffled entries when shuffling is on.
     */
    private void initPositions() {
        String action = ValueUtils.getActions();

        positions = StringUtils.stringToInts(action);

        if (ValueUtils.isRandomable()) {
            changePosition();
        }

        String selectActionsNum = ValueUtils.getSelectActionsNum();
        if (!selectActionsNum.equals("-1")) {
            int size = Integer.parseInt(selectActionsNum);
            int[] nPositions = new int[size];
            // A count larger than the list leaves it unchanged and only shows a toast.
            if (size <= positions.length) {
                for (int i = 0; i < size; i++) {
                    nPositions[i] = positions[i];
                }
                positions = nPositions;
            } else {
                Toast.makeText(getApplicationContext(), "selectActionsNum不应大于actions,使用默认值-1",
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Fisher–Yates shuffle: for each index from the end down, swap with a random index at or below
     * it; the last step, i = 0, swaps the first entry with itself.
     */
    private void changePosition() {
        Random random = new Random();
        for (int i = positions.length - 1; i >= 0; --i) {
            final int nextInt = random.nextInt(i + 1);
            exchange(nextInt, i);
        }
    }

    /**
     * Swaps two entries of positions in place.
     */
    private void exchange(int i, int j) {
        int temp = positions[i];
        positions[i] = positions[j];
        positions[j] = temp;
    }

    /**
     * Wires the voice view's completion callbacks. Their main work is gated on isPause, so once
     * paused it is skipped and dealResult in releaseForCommon delivers a pending result instead.
     */
    private void initBaseSurfaceView() {

        mBaseSurfaceView.setActionCompletionCallback(new BaseSurfaceView.ActionCompletionCallback() {
            @Override
            public void onActionCompletion() {
                // An action voice ending while hasActionSuccess is still true means the pass
                // callback could not start the next-one voice, so it starts here.
                if (!isPause && hasActionSuccess) {
                    mBaseSurfaceView.play(11, 3);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            startSucceedAnim();
                            LogUtil.e("cccc",
                                    "hasActionSuccess--------------" +
                                            "动作声音结束,  nextone声音结束");
                        }
                    });
                }
            }
        });
        mBaseSurfaceView.setFaceInCompletionCallback(
                new BaseSurfaceView.FaceInCompletionCallback() {
                    @Override
                    public void onFaceInCompletion() {
                        // The guide voice ended: a quality success may now end the guide, and
                        // isFirstPlay makes the action phase wait for the next voice status.
                        if (!isPause) {
                            Log.e(TAG, "引导过程中的活检已结束");
                            Log.e("cccc", "引导过程中的活检已结束");

                            isGuidVoiceStart = false;
                            isGuiVoiceOver = true;
                            isFirstPlay = true;
                        }
                    }
                });
        mBaseSurfaceView.setFailCompletionCallback(
                new BaseSurfaceView.FailCompletionCallback() {
                    @Override
                    public void onFailCompletionCallback() {
                        if (!isPause) {
                            if (mHandler != null) {

                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Failure voice ended; the failure bundle is returned on
                                        // the main thread.
                                        failResult();
                                    }
                                });
                            }
                        }
                    }
                });
        mBaseSurfaceView
                .setNextOneCompletionCallback(new BaseSurfaceView.NextOneCompletionCallback() {
                    @Override
                    public void onNextOneCompletion() {
                        //关闭"nextone"的资源
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                stopSucceedAnim();
                            }
                        });
                        // The success tick is hidden even when paused; stepping to the next action
                        // is not.
                        if (!isPause) {
                            ntimes++;
                            // ntimes values 1 to 7 step to the next action: the previous panel
                            // flips out and its listener shows the prompt at the new ntimes.
                            if (1 == ntimes || 2 == ntimes || 3 == ntimes
                                    || 4 == ntimes || 5 == ntimes || 6 == ntimes || 7 == ntimes) {
                                // Cleared so the action-completion callback does not start the
                                // next-one voice a second time.
                                hasActionSuccess = false;
                                // Stops the previous action's progress thread before
                                // showPromptMessage starts a new one.
                                releaseThreadForProgress();
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        showPromptMessageForOut(ntimes - 1);
                                        Log.i("cccc","ntimes="+ntimes);
                                    }
                                });

                                LogUtil.i(TAG, "+++++++ 1281 ++++++++");
                            }
                        }

                    }
                });
        mBaseSurfaceView.setPassCompletionCallback(
                new BaseSurfaceView.PassCompletionCallback() {
                    @Override
                    public void onPassCompletionCallback() {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                //关闭"nextone"
                                stopSucceedAnim();
                            }
                        });
                        if (!isPause) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The success bundle is returned after the pass voice ends,
                                    // and the run is marked finished.
                                    toSuccess();
                                }
                            });
                            hasFinishStart = true;
                            isSuccessPlaying =false;
                        }
                    }
                });
    }

    /**
     * Sizes the preview to the screen width with a matching height, binds views by resource name
     * and captures the guide rectangle used for front-frame scoring.
     */
    private void initView() {
        // 获取屏幕的宽度和高度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        widthPixels = dm.widthPixels;
        heightPixels = dm.heightPixels;
        // Layout and view ids are looked up by type and name at run time through FileUtils.
        setContentView(FileUtils.getResIdByTypeAndName("layout", "htjc_activity_livedetect"));

        mSurfaceView = (SurfaceView) findViewById(FileUtils.getResIdByTypeAndName("id", "sfv_preview"));
        ViewGroup.LayoutParams layoutParams = mSurfaceView.getLayoutParams();
        layoutParams.width = widthPixels;
        // Height is width × 640 / 480, e.g. 1080 px wide gives 1440 px, matching the 640 by 480
        // frame ratio.
        layoutParams.height = layoutParams.width * 640 / 480;
        if (layoutParams.width > widthPixels) {
            layoutParams.width = widthPixels;
        }
        mSurfaceView.setLayoutParams(layoutParams);

        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.addCallback(this);
        DrawRectRange drawRectRange = new DrawRectRange(this);
        // guideTHIDFaceRect is passed to qualityCheckForGuide for front-frame scoring.
        guideTHIDFaceRect = drawRectRange.getGuidRect();

        ivFaceRect = (ImageView) findViewById(FileUtils.getResIdByTypeAndName("id", "iv_facerect"));
        ivGuider = (ImageView) findViewById(FileUtils.getResIdByTypeAndName("id", "iv_guider"));
        mRoundProgressBar = (RoundProgressBar) findViewById(FileUtils.getResIdByTypeAndName("id", "roundProgressBar"));
        llStart = (LinearLayout) findViewById(FileUtils.getResIdByTypeAndName("id", "ll_start"));
        ivStart = (ImageView) findViewById(FileUtils.getResIdByTypeAndName("id", "iv_start"));
        ivReturn = (ImageView) findViewById(FileUtils.getResIdByTypeAndName("id", "iv_return"));
        // The return button is wired but hidden.
        ivReturn.setOnClickListener(this);
        ivReturn.setVisibility(View.GONE);

        txtMessage = (TextView) findViewById(FileUtils.getResIdByTypeAndName("id", "txt_message"));
        tvGaze = (TextView) findViewById(FileUtils.getResIdByTypeAndName("id", "tv_gaze"));
        rlForTip = (RelativeLayout) findViewById(FileUtils.getResIdByTypeAndName("id", "rl_tip"));
        tvTip = (TextView) findViewById(FileUtils.getResIdByTypeAndName("id", "tv_tip"));
        imgShake = (ImageView) findViewById(FileUtils.getResIdByTypeAndName("id", "img_shake"));
        imgNod = (ImageView) findViewById(FileUtils.getResIdByTypeAndName("id", "img_nod"));
        imgleft = (ImageView) findViewById(FileUtils.getResIdByTypeAndName("id", "img_left"));
        imgright = (ImageView) findViewById(FileUtils.getResIdByTypeAndName("id", "img_right"));
        imgblink = (ImageView) findViewById(FileUtils.getResIdByTypeAndName("id", "img_blink"));
        imgopenmoutch = (ImageView) findViewById(FileUtils.getResIdByTypeAndName("id", "img_openmouth"));

        llShake = (LinearLayout) findViewById(FileUtils.getResIdByTypeAndName("id", "ll_shake"));
        llNod = (LinearLayout) findViewById(FileUtils.getResIdByTypeAndName("id", "ll_nod"));
        ll_Blink = (LinearLayout) findViewById(FileUtils.getResIdByTypeAndName("id", "ll_blink"));
        ll_Openmouth = (LinearLayout) findViewById(FileUtils.getResIdByTypeAndName("id", "ll_openmouth"));
        llGaze = (LinearLayout) findViewById(FileUtils.getResIdByTypeAndName("id", "ll_gaze3"));
        llLeft = (LinearLayout) findViewById(FileUtils.getResIdByTypeAndName("id", "ll_left"));
        llRight = (LinearLayout) findViewById(FileUtils.getResIdByTypeAndName("id", "ll_right"));

        imgGuider = (ImageView) findViewById(FileUtils.getResIdByTypeAndName("id", "iv_guider"));
        imgSucceed = (ImageView) findViewById(FileUtils.getResIdByTypeAndName("id", "iv_succeed"));

        // These casts need the layout to give each action image an AnimationDrawable background;
        // otherwise ClassCastException is thrown here.
        adShake = (AnimationDrawable) imgShake.getBackground();
        adNod = (AnimationDrawable) imgNod.getBackground();
        adLeft = (AnimationDrawable) imgleft.getBackground();
        adRight = (AnimationDrawable) imgright.getBackground();
        adBlink = (AnimationDrawable) imgblink.getBackground();
        adOpenMouth = (AnimationDrawable) imgopenmoutch.getBackground();

        this.initAnim();

    }

    /**
     * Builds the one shared 300 ms accelerating Rotate3dAnimation used to flip action panels out,
     * from half of a 140 dp width and height; setFillAfter(false) leaves no transform on the panel
     * after the flip.
     */
    private void initAnim() {
        int width = DensityUtils.dp2px(this, 140);
        int height = DensityUtils.dp2px(this, 140);

        animationForR2LOut = new Rotate3dAnimation(0, 180,
                width / 2.0f, height / 2, 0, false);
        long durationMillis = 300;
        animationForR2LOut.setDuration(durationMillis);
        animationForR2LOut.setFillAfter(false);
        animationForR2LOut.setInterpolator(new AccelerateInterpolator());
    }

    /**
     * Produces the final result once: stops the current hint animation, then tries processPic; if
     * no acceptable picture comes out, a passed run is downgraded to reason 6 and sendFailMsg
     * reports failure. With finish true, the pause path, a failure is returned at once instead of
     * after the failure voice.
     */
    private void setExtraForIntentV1_2(boolean finish) {
        if (isOnly) {
            isOnly = false;
            isLiveDetectstart = false;
            if (!isFinishing()) {
                stopAnimation(ntimes);
            }

            // A true result means the success voice started and its completion callback will
            // return the picture.
            if (processPic(finish)) {
                return;
            }

            // processPic returned false: a passed run could not produce an acceptable picture.
            if (isLivePassed) {
                mRezion = "6";//品质不符合
            }

            sendFailMsg(finish);
        }
    }

    /**
     * 取各动作的人脸图片，与最佳正脸图拼接校验信息后做品质检测
     *
     * @return 是否得到符合要求的图片
     */
    private boolean processPic(boolean finish) {
        // The iterator is taken before the action loops, but its entries are only read when the
        // run has passed.
        Iterator iterator = frontPool.getPictruePool().entrySet().iterator();
        FileInputStream isForShake = null;
        FileInputStream isForNod = null;
        FileInputStream isForBlink = null;
        FileInputStream isForOpenMouth = null;
        FileInputStream isForGaze = null;
        String shakeFile = null, nodFile = null, blinkFile = null, openMouthFile = null, gazeFile = null;

        // path is a list shared with FileUtils: it is emptied before each save and its first entry
        // read afterwards, so each save must add the written file's path to it.
        List<String> path = FileUtils.getPicPath();
        boolean isShake = false;
        boolean isNod = false;
        boolean isBlink = false;
        boolean isOpenMouth = false;
        boolean isGaze = false;


        // Tries shake frames from the last index down; the first that faceClipping accepts is kept
        // as an open stream plus its path, and the rest are skipped. The nod, blink, open-mouth
        // and gaze loops below follow the same steps.
        for (int i = shakePool.getPictruePool().size() - 1; i>=0; i--) {
            path.removeAll(path);
            FileUtils.saveActionPic((byte[]) shakePool.getPictruePool().get(i));
            byte[] bytes3 = FileUtils.imageToByte(path.get(0));
            // faceClipping receives both the decoded bitmap and the file path, and its boolean
            // decides whether this frame is usable.
            boolean flag = LiveDetectHelper.faceClipping(BitmapFactory.decodeByteArray(bytes3, 0, bytes3.length), path.get(0));
            if (flag) {
                try {
                    Log.d("cccc","shakeIS");
                    isForShake = new FileInputStream(path.get(0));
                    shakeFile = path.get(0);
                    isShake = true;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            }
        }


        for (int i = nodPool.getPictruePool().size() - 1; i>=0; i--) {
            path.removeAll(path);
            FileUtils.saveActionPic((byte[]) nodPool.getPictruePool().get(i));
            byte[] bytes4 = FileUtils.imageToByte(path.get(0));
            boolean flag = LiveDetectHelper.faceClipping(BitmapFactory.decodeByteArray(bytes4, 0, bytes4.length), path.get(0));
            if (flag) {
                try {
                    Log.d("cccc","nodIS");
                    isForNod = new FileInputStream(path.get(0));
                    nodFile = path.get(0);
                    isNod = true;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            }
        }

        for (int i = blinkPool.getPictruePool().size() - 1; i>=0; i--) {
            path.removeAll(path);
            FileUtils.saveActionPic((byte[]) blinkPool.getPictruePool().get(i));
            byte[] bytes4 = FileUtils.imageToByte(path.get(0));
            boolean flag = LiveDetectHelper.faceClipping(BitmapFactory.decodeByteArray(bytes4, 0, bytes4.length), path.get(0));
            if (flag) {
                try {
                    isForBlink = new FileInputStream(path.get(0));
                    blinkFile = path.get(0);
                    isBlink = true;
                    Log.d("cccc","blinkIS");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            }
        }

        for (int i = openMouthPool.getPictruePool().size() - 1; i>=0; i--) {
            path.removeAll(path);
            FileUtils.saveActionPic((byte[]) openMouthPool.getPictruePool().get(i));
            byte[] bytes4 = FileUtils.imageToByte(path.get(0));
            boolean flag = LiveDetectHelper.faceClipping(BitmapFactory.decodeByteArray(bytes4, 0, bytes4.length), path.get(0));
            if (flag) {
                try {
                    isForOpenMouth = new FileInputStream(path.get(0));
                    openMouthFile = path.get(0);
                    isOpenMouth = true;
                    Log.d("cccc","openMouthIS");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            }
        }

        for (int i = gazePool.getPictruePool().size() - 1; i>=0; i--) {
            path.removeAll(path);
            FileUtils.saveActionPic((byte[]) gazePool.getPictruePool().get(i));
            byte[] bytes4 = FileUtils.imageToByte(path.get(0));
            boolean flag = LiveDetectHelper.faceClipping(BitmapFactory.decodeByteArray(bytes4, 0, bytes4.length), path.get(0));
            if (flag) {
                try {
                    isForGaze = new FileInputStream(path.get(0));
                    gazeFile = path.get(0);
                    isGaze = true;
                    Log.d("cccc","gazePool");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            }
        }


        // Only a passed run builds a result; otherwise the folder is reset and false is returned.
        if (isLivePassed) {

            // Appends a date-format subfolder to the static path; both exits below restore the
            // base folder.
            dirPicSave = dirPicSave
                    + TimeUtils.getDateFormat(2) + "/";
            File dirFile = new File(dirPicSave);
            if (!dirFile.exists()) {
                boolean mkdirs = dirFile.mkdirs();
                Log.d(TAG, "file.mkdirs() = " + mkdirs);
            }

            while (iterator.hasNext()) {
                Map.Entry map = (Map.Entry) iterator.next();
                byte[] bs = (byte[]) map.getValue();
                // Empty entries are skipped.
                if (!isLivePassed || bs.length <= 0) {
                    continue;
                }
                // 生成校验码之前，将图片重新清晰化一次
                path.removeAll(path);
                // Each candidate is re-saved through savePicByBlur and read back, and that file,
                // not the pool bytes, becomes picbyte.
                FileUtils.savePicByBlur(bs, null);
                picbyte = FileUtils
                        .imageToByte(path.get(0));

                //获取图片，清晰度检测，并给活体结构设置本轮清晰度分数
                Bitmap bitmap = FileUtils.getBitmapByPath(path.get(0));
                if (bitmap != null) {
                    // Scores the candidate's sharpness for the detector before the JPEG check.
                    LiveDetectHelper.liveDetectForCheck(bitmap);
                    bitmap.recycle();
                }
                //非空判断
                if (picbyte != null && picbyte.length > 0) {
                    // 校验JPEG的起止标记 FFD8 ... FFD9
                    if ((picbyte[0] & 0xFF) == 0xFF && (picbyte[1] & 0xFF) == 0xD8
                            && (picbyte[picbyte.length - 2] & 0xFF) == 0xFF
                            && (picbyte[picbyte.length - 1] & 0xFF) == 0xD9) {
                        Log.i("test1", "ok");
                    } else {
                        Log.i("test1", "no");
                        // A candidate whose bytes do not start and end with the JPEG markers is
                        // skipped and the next entry is tried.
                        continue;
                    }
                } else {
                    continue;
                }


                // The checked candidate is written as bestPic.jpg; all later tagging reads it from
                // that path.
                FileUtils.saveImageByByteAndPath(picbyte, dirPicSave
                        + sdcardPath);

                // 加水印
                if (ValueUtils.isWaterable()
                        && StringUtils.isNotNull(ValueUtils.getWaterTitle())
                        && StringUtils.isNotNull(ValueUtils.getWaterPositions())) {
                    // Watermarking targets bestPic.jpg, and only when enabled with both title and
                    // positions set.
                    int[] temp = StringUtils.stringToInts(ValueUtils.getWaterPositions());
                    FileUtils.addWatermark(dirPicSave + sdcardPath, null,
                            ValueUtils.getWaterTitle(), temp);

                }


                // Stays null if no branch below assigns it or an exception is thrown, and
                // waterAndPgpV1_2 then receives null.
                String savedPicByteStreamPath = null;

                try {
                    FileInputStream fis = new FileInputStream(dirPicSave + sdcardPath);
                    // 每个候选帧都重新打开动作图片流，上一轮可能已关闭
                    if (isShake) isForShake = reopenStream(isForShake, shakeFile);
                    if (isNod) isForNod = reopenStream(isForNod, nodFile);
                    if (isBlink) isForBlink = reopenStream(isForBlink, blinkFile);
                    if (isOpenMouth) isForOpenMouth = reopenStream(isForOpenMouth, openMouthFile);
                    if (isGaze) isForGaze = reopenStream(isForGaze, gazeFile);

                    // 按已取得的动作图片组合，选两张动作图拼接校验信息
                    if (isGaze && isNod && isShake && !isOpenMouth && !isBlink) {
                        // For example, with gaze, nod and shake usable, shake is appended first
                        // with type 1 and nod second with type 2; the gaze picture is not used.
                        savedPicByteStreamPath = getSavePicPath(isForShake, fis, (byte) 1, shakePath, isForNod, new byte[]{2}, nodPath);
                    } else if (isNod && isGaze && !isShake && isOpenMouth && !isBlink) {
                        savedPicByteStreamPath = getSavePicPath(isForGaze, fis, (byte) 0, GazePath, isForNod, new byte[]{2}, nodPath);
                    } else if (isNod && isGaze && !isShake && !isOpenMouth && isBlink) {
                        savedPicByteStreamPath = getSavePicPath(isForBlink, fis, (byte) 9, blinkPath, isForNod, new byte[]{2}, nodPath);
                    } else if (isShake && isGaze && !isNod && isOpenMouth && !isBlink) {
                        savedPicByteStreamPath = getSavePicPath(isForShake, fis, (byte) 1, shakePath, isForGaze, new byte[]{0}, GazePath);
                    } else if (isShake && isGaze && !isNod && !isOpenMouth && isBlink) {
                        savedPicByteStreamPath = getSavePicPath(isForShake, fis, (byte) 1, shakePath, isForBlink, new byte[]{9}, blinkPath);
                    } else if (isOpenMouth && isGaze && !isNod && !isShake && isBlink) {
                        savedPicByteStreamPath = getSavePicPath(isForGaze, fis, (byte) 0, GazePath, isForBlink, new byte[]{9}, blinkPath);
                    } else if (isNod && isShake && isOpenMouth && !isGaze && !isBlink) {
                        savedPicByteStreamPath = getSavePicPath(isForShake, fis, (byte) 1, shakePath, isForNod, new byte[]{2}, nodPath);
                    } else if (isShake && isNod && isBlink && !isOpenMouth && !isGaze) {
                        savedPicByteStreamPath = getSavePicPath(isForShake, fis, (byte) 1, shakePath, isForNod, new byte[]{2}, nodPath);
                    } else if (isNod && isOpenMouth && isBlink && !isGaze && !isShake) {
                        savedPicByteStreamPath = getSavePicPath(isForBlink, fis, (byte) 9, blinkPath, isForNod, new byte[]{2}, nodPath);
                    } else if (isShake && isOpenMouth && isBlink && !isGaze && !isNod) {
                        savedPicByteStreamPath = getSavePicPath(isForShake, fis, (byte) 1, shakePath, isForBlink, new byte[]{9}, blinkPath);
                    } else if (isGaze && isShake && !isNod && !isOpenMouth && !isBlink) {
                        savedPicByteStreamPath = getSavePicPath(isForShake, fis, (byte) 1, shakePath, isForGaze, new byte[]{0}, GazePath);
                    } else if (isGaze && !isShake && isNod && !isOpenMouth && !isBlink) {
                        savedPicByteStreamPath = getSavePicPath(isForNod, fis, (byte) 2, nodPath, isForGaze, new byte[]{0}, GazePath);
                    } else if (isGaze && !isShake && !isNod && isOpenMouth && !isBlink) {
                        savedPicByteStreamPath = getSavePicPath(isForOpenMouth, fis, (byte) 7, openMouthPath, isForGaze, new byte[]{0}, GazePath);
                    } else if (isGaze && !isShake && !isNod && !isOpenMouth && isBlink) {
                        savedPicByteStreamPath = getSavePicPath(isForBlink, fis, (byte) 9, blinkPath, isForGaze, new byte[]{0}, GazePath);
                    } else if (!isGaze && isShake && isNod && !isOpenMouth && !isBlink) {
                        savedPicByteStreamPath = getSavePicPath(isForShake, fis, (byte) 1, shakePath, isForNod, new byte[]{2}, nodPath);
                    } else if (!isGaze && isShake && !isNod && isOpenMouth && !isBlink) {
                        savedPicByteStreamPath = getSavePicPath(isForOpenMouth, fis, (byte) 7, openMouthPath, isForShake, new byte[]{1}, shakePath);
                    } else if (!isGaze && isShake && !isNod && !isOpenMouth && isBlink) {
                        savedPicByteStreamPath = getSavePicPath(isForShake, fis, (byte) 1, shakePath, isForBlink, new byte[]{9}, blinkPath);
                    } else if (!isGaze && !isShake && isNod && isOpenMouth && !isBlink) {
                        savedPicByteStreamPath = getSavePicPath(isForOpenMouth, fis, (byte) 7, openMouthPath, isForNod, new byte[]{2}, nodPath);
                    } else if (!isGaze && !isShake && isNod && !isOpenMouth && isBlink) {
                        savedPicByteStreamPath = getSavePicPath(isForBlink, fis, (byte) 9, blinkPath, isForNod, new byte[]{2}, nodPath);
                    } else if (!isGaze && !isShake && !isNod && isOpenMouth && isBlink) {
                        savedPicByteStreamPath = getSavePicPath(isForOpenMouth, fis, (byte) 7, openMouthPath, isForBlink, new byte[]{9}, blinkPath);
                    } else if (isGaze && isShake && isNod && isOpenMouth && !isBlink) {
                        savedPicByteStreamPath = getSavePicPath(isForShake, fis, (byte) 1, shakePath, isForNod, new byte[]{2}, nodPath);
                    } else if (!isGaze && isShake && isNod && isOpenMouth && isBlink) {
                        savedPicByteStreamPath = getSavePicPath(isForShake, fis, (byte) 1, shakePath, isForNod, new byte[]{2}, nodPath);
                    } else if (isGaze && !isShake && isNod && isOpenMouth && isBlink) {
                        savedPicByteStreamPath = getSavePicPath(isForNod, fis, (byte) 2, nodPath, isForBlink, new byte[]{9}, blinkPath);
                    } else if (isGaze && isShake && !isNod && isOpenMouth && isBlink) {
                        savedPicByteStreamPath = getSavePicPath(isForShake, fis, (byte) 1, shakePath, isForBlink, new byte[]{9}, blinkPath);
                    } else if (isGaze && isShake && isNod && !isOpenMouth && isBlink) {
                        savedPicByteStreamPath = getSavePicPath(isForShake, fis, (byte) 1, shakePath, isForNod, new byte[]{2}, nodPath);
                    } else if (isGaze && isShake && isNod && isOpenMouth && isBlink) {
                        savedPicByteStreamPath = getSavePicPath(isForShake, fis, (byte) 1, shakePath, isForNod, new byte[]{2}, nodPath);
                    } else if (isOpenMouth && !isGaze && !isNod && !isShake && !isBlink) {
                        // Single-action branches append one picture through addShakePicInfo,
                        // giving bestPic1.jpg.
                        savedPicByteStreamPath = addShakePicInfo(isForOpenMouth, fis, (byte) 7, openMouthPath);
                    } else if (isNod && !isGaze && !isOpenMouth && !isShake && !isBlink) {
                        savedPicByteStreamPath = addShakePicInfo(isForNod, fis, (byte) 2, nodPath);
                    } else if (isShake && !isGaze && !isNod && !isOpenMouth && !isBlink) {
                        // The two-argument overload tags with type 1 and writes shakePic.jpg.
                        savedPicByteStreamPath = addShakePicInfo(isForShake, fis);
                    } else if(isBlink && !isGaze && !isNod && !isOpenMouth && !isShake){
                        savedPicByteStreamPath = addShakePicInfo(isForBlink, fis, (byte) 9, blinkPath);
                    } else if(isGaze && !isShake && !isNod && !isOpenMouth && !isBlink){
                        savedPicByteStreamPath = addShakePicInfo(isForGaze, fis, (byte) 0, GazePath);
                    }else if ( !isGaze && !isShake && !isNod && !isOpenMouth && !isBlink){
                        // No usable action picture: the front picture is checked as is.
                        savedPicByteStreamPath = dirPicSave + sdcardPath;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                // The first candidate whose result is non-empty and under 100 KB wins: the success
                // voice starts, the picture is also saved as bestPic.jpg in the dated folder, and
                // the base folder is restored before returning.
                if (waterAndPgpV1_2(savedPicByteStreamPath, finish)) {
                    isSuccessPlaying = true;
                    // 当前成功次数与所有动作个数相同，且图片可以
                    stopProgressBar(true);
                    updateTxtMessage();
                    mBaseSurfaceView.play(3, 4);

                    saveSucessPic();

                    if (isSaveSd) {
                        dirPicSave = FileUtils.getSdcardPath() + "/DCIM/";
                    } else {
                        dirPicSave = getCacheDir().getPath() + "/dravelin/";
                    }
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Log.i("test1", "符合");

                    return true;

                }
            }
        }
        // No candidate qualified: the folder is restored and the caller falls back to a failure.
        if (isSaveSd) {
            dirPicSave = FileUtils.getSdcardPath() + "/DCIM/";
        } else {
            dirPicSave = getCacheDir().getPath() + "/dravelin/";
        }
        return false;
    }

    /**
     * Closes the previous stream for a file, if any, and opens a fresh one from its start; the
     * tagging helpers close the streams they read, so each candidate needs new ones.
     */
    private FileInputStream reopenStream(FileInputStream old, String file) throws IOException {
        if (old != null) {
            old.close();
        }
        return new FileInputStream(file);
    }

    /**
     * Writes the final picbyte into the current dirPicSave, creating it first; processPic calls
     * this while the dated subfolder is still appended.
     */
    private void saveSucessPic() {
        File dirFile = new File(dirPicSave);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        FileUtils.saveImageByByteAndPath(picbyte, dirPicSave
                + sdcardPath);
    }


    /*
    点头图片拼接校验信息
     */
    private String addNodPicInfo(FileInputStream isForNod, InputStream fis) throws IOException{

        PgpUtil.encPhotoInfo(isForNod,new byte[]{2},
                dirPicSave +nodPath);

        isForNod.close();

        byte[] nodByte = FileUtils.imageToByte(dirPicSave
                + nodPath);

        PgpUtil.encPhotoInfo(fis,nodByte,
                dirPicSave +sdcardPath1);

        fis.close();
        return dirPicSave +sdcardPath1;
    }

    /*
    摇头图片拼接校验信息
     */
    private String addShakePicInfo(FileInputStream isForShake, InputStream fis) throws IOException{

        PgpUtil.encPhotoInfo(isForShake,new byte[]{1},
                dirPicSave +shakePath);

        isForShake.close();

        byte[] shakeByte = FileUtils.imageToByte(dirPicSave
                + shakePath);

        PgpUtil.encPhotoInfo(fis,shakeByte,
                dirPicSave +sdcardPath1);

        fis.close();
        return dirPicSave +sdcardPath1;
    }

    /*
    指定动作类型的图片拼接校验信息
     */
    private String addShakePicInfo(FileInputStream input, InputStream fis, byte type, String savePath) throws IOException{

        PgpUtil.encPhotoInfo(input,new byte[]{type},
                dirPicSave +savePath);

        input.close();

        byte[] shakeByte = FileUtils.imageToByte(dirPicSave
                + savePath);

        PgpUtil.encPhotoInfo(fis,shakeByte,
                dirPicSave +sdcardPath1);

        fis.close();
        return dirPicSave +sdcardPath1;
    }

    /**
     * Result path that lets ProcessPicUtil build picbyte from the front, shake and nod pools; on a
     * passed run with a non-empty result it starts the success voice and returns true.
     */
    private boolean processPic5ik(final boolean finish) {

        if (isLivePassed) {
            picbyte = ProcessPicUtil.getInstance().processPic5ik(frontPool,
                    shakePool,
                    nodPool,
                    mMediaScanner);
            if (picbyte != null && picbyte.length > 0) {
                isSuccessPlaying = true;
                // 当前成功次数与所有动作个数相同，且图片可以
                stopProgressBar(true);
                updateTxtMessage();
                mBaseSurfaceView.play(3, 5);
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }


                return true;
            }
        } else {
            Log.d(TAG, "processPic5ik(), isLivePassed is false");
        }
        return false;
    }



    /**
     * Clears the action hint once the run has succeeded.
     */
    private void updateTxtMessage() {
        if (txtMessage != null) {
            txtMessage.setText("");
        }
    }

    /**
     * Reports failure once. With finish true, the pause path, the reason is reset to 0 and the
     * failure bundle is returned now; otherwise the failure voice plays and its completion
     * callback returns the bundle.
     */
    private void sendFailMsg(boolean finish) {
        if (isFailOnly) {
            isFailOnly = false;
            stopProgressBar(false);
            if (finish) {
                LogUtil.i(TAG, " +++++ 752 LIVE_CALLBACK_12 ++++");
                mRezion = "0";
                failResult();
            } else {
                // Lets dealResult return the failure if the activity pauses before the voice ends.
                isFailPlaying = true;
                LogUtil.i(TAG, " +++++ 760 LIVE_CALLBACK_12 ++++");

                mBaseSurfaceView.play(4, 6);
            }
        }
    }

    /**
     * Returns the failure bundle and marks the run finished; clearing isFailPlaying keeps
     * dealResult from returning it a second time.
     */
    private void failResult() {
        toFail();
        hasFinishStart = true;
        isFailPlaying = false;
    }

    /**
     * 读取图片并添加校验信息
     *
     * @return 图片非空且小于100KB时返回true
     */
    private boolean waterAndPgpV1_2(String filePath, boolean finish) {
        Log.e("result","算法活检成功与最后的声音提示之间有较长的等待，等待中1");

        // The local picbyte shadows the field; the field is set first so addedByPgpV1_2 can
        // replace it with wrapped bytes, and the size test reads the field.
        byte[] picbyte = FileUtils
                .imageToByte(filePath);
        this.picbyte = picbyte;
        if (picbyte != null && picbyte.length > 0) {
            addedByPgpV1_2(picbyte, filePath);
        }
        // The size check uses whole kilobytes: 102,399 bytes gives 99 and passes, 102,400 gives
        // 100 and fails.
        if (this.picbyte == null || this.picbyte.length <= 0 || this.picbyte.length / 1024 >=
                100) {
            // 如果图片为空，或者图片长度为0，认为合规检查不通过，
            return false;
        } else {
            return true;
        }
    }

    /**
     * Starts the shared flip-out animation on the panel of positions[index] and attaches the
     * matching listener, which shows the next prompt when the flip ends; a code outside the switch
     * starts nothing, so no next prompt follows.
     */
    private void showPromptMessageForOut(int index) {
        LogUtil.i(TAG, " 535 positions[index] = " + positions[index]);
        Log.i("cccc",  " 535 positions[index] = " + positions[index]);
        switch (positions[index]) {
            case 1:
                animationForR2LOut
                        .setAnimationListener(animationListenerShake);
                llShake.startAnimation(animationForR2LOut);
                break;
            case 2:
                animationForR2LOut
                        .setAnimationListener(animationListenerNod);
                llNod.startAnimation(animationForR2LOut);
                break;

            case 3:
                animationForR2LOut
                        .setAnimationListener(animationListenerLeft);
                llLeft.startAnimation(animationForR2LOut);
                break;
            case 4:
                animationForR2LOut
                        .setAnimationListener(animationListenerRight);
                llRight.startAnimation(animationForR2LOut);

                break;
            case 7:
                animationForR2LOut
                        .setAnimationListener(animationListenerOpenMouth);
                ll_Openmouth.startAnimation(animationForR2LOut);

                break;
            case 9:
                animationForR2LOut
                        .setAnimationListener(animationListenerBlink);
                ll_Blink.startAnimation(animationForR2LOut);

                break;
            case 0:
                animationForR2LOut
                        .setAnimationListener(animationListenerGaze);
                llGaze.startAnimation(animationForR2LOut);

                break;
            default:
                break;
        }
    }

    /**
     * Shows the panel, frame animation, hint text and voice for positions[index], records its
     * mMove letter and restarts the progress bar. One second later it switches the detector to
     * positions[ntimes] and turns frame input on; for gaze it also schedules the gaze flag.
     */
    private void showPromptMessage(int index) {

        Log.d(TAG, "showPromptMessage() , index(ntimes) = " + index +
                ", positions[index] = " + positions[index]);
        Log.d("cccc", "showPromptMessage() , index(ntimes) = " + index +
                ", positions[index] = " + positions[index]);

        if (!isPause) {
            actionHint = null;
            switch (positions[index]) {
                case 1:
                    llShake.setVisibility(View.VISIBLE);
                    adShake.start();
                    actionHint = "请缓慢摇头";
                    mBaseSurfaceView.play(0, 8);
                    mMove = "s";
                    break;
                case 2:
                    llNod.setVisibility(View.VISIBLE);
                    adNod.start();
                    actionHint = "请缓慢点头";
                    mBaseSurfaceView.play(1, 9);
                    mMove = "n";
                    break;
                case 3://向左侧转头
                    llLeft.setVisibility(View.VISIBLE);
                    adLeft.start();
                    actionHint = "请左转头摆正";
                    mBaseSurfaceView.play(6, 10);
                    mMove = "l";
                    break;
                case 4://向右侧转头
                    llRight.setVisibility(View.VISIBLE);
                    adRight.start();
                    actionHint = "请右转头摆正";
                    mBaseSurfaceView.play(12, 11);

                    mMove = "r"; // r表示向右。向左为l
                    break;
                case 7:
                    ll_Openmouth.setVisibility(View.VISIBLE);
                    adOpenMouth.start();
                    actionHint = "请张下嘴";
                    mBaseSurfaceView.play(7, 13);

                    mMove = "o";
                    break;
                case 9:
                    ll_Blink.setVisibility(View.VISIBLE);
                    adBlink.start();
                    actionHint = "请眨下眼";
                    mBaseSurfaceView.play(9, 12);

                    mMove = "b";
                    break;
                case 0:

                    llGaze.setVisibility(View.VISIBLE);
                    actionHint = "请注视屏幕";
                    Log.e("gaze", "凝视语音和字母开始");
                    mBaseSurfaceView.play(2, 7);

                    mMove = "g";
                default:
                    break;
            }
            // The hint text is not shown once a failure voice is playing or the run has finished,
            // though the voice and bar still start.
            if (!isFailPlaying && !hasFinishStart) {
                txtMessage.setText(actionHint);
                txtMessage.invalidate();
                Log.d(TAG, "更新动作提示");
            }
            showProgressbar();

            // The Runnable reads ntimes when it runs, not index; callers pass ntimes, and it
            // changes only in preLiveDetectStart and the next-one callback. It is skipped if
            // onPause has cleared the detector wrapper.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 下一动作检测
                    if (LiveDetectHelper.getmFaceLiveDetectWrapper() != null) {
                        LiveDetectHelper.liveDetectSetMethod(new int[]{positions[ntimes]});
                        currentAction = positions[ntimes];
                        Log.d("cccc","动作=" + currentAction);
                        postDelayGazeSucceed();

                        // Turns frame input on for the new action.
                        isLiveDetectstart = true;
                    }
                }
            }, 1000);


        }
    }

    /**
     * For gaze, the gaze-succeeded flag is set three seconds after detection switches to gaze,
     * four seconds after the prompt.
     */
    private void postDelayGazeSucceed() {
        if (currentAction == 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LiveDetectHelper.setGazeSucceed(true);
                    Log.e("gaze", "凝视动作（定时提醒），应该比动作检测慢2.5秒");
                }
            }, 3000);
        }
    }

    /**
     * Stops the frame animation of the action at index; gaze has none.
     */
    private void stopAnimation(int index) {
        switch (positions[index]) {
            case 0:

                break;
            case 1:
                adShake.stop();
                break;
            case 2:
                adNod.stop();
                break;
            case 3:
                adLeft.stop();
                break;
            case 4:
                adRight.stop();
                break;
            case 7:
                adOpenMouth.stop();
                break;
            case 9:
                adBlink.stop();
                break;
            default:
                break;
        }

    }

    /**
     * 以下部分为实现动作提示阶段的进度条
     */
    private void showProgressbar() {
        // Allows a timeout for this action; the pass and face-count callbacks clear it.
        isProgressOver = true;

        {
            mCount = 0;
            // Total duration is about 1001 × sleepTime ms; with 10 ms per step that is roughly ten
            // seconds before the timeout.
            sleepTime = getSleepTime();
            // Bar maximum is 1000; the loop counts to 1001 so the end check happens after the bar
            // is full.
            mRoundProgressBar.setMax(1000);
            mRoundProgressBar.setProgress(0);
            threadForProgress = new Thread() {
                @Override
                public void run() {
                    // Exits when releaseThreadForProgress clears the flag; setProgress is called
                    // from this worker thread.
                    while (isProgressRun) {
                        if (mCount <= 1000) {
                            mCount++;
                            if (mRoundProgressBar != null) {
                                mRoundProgressBar.setProgress(mCount);
                            }

                            if (threadForProgress != null) {
                                try {
                                    Thread.sleep(sleepTime);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            // At 1001 the action timed out unless stopProgressBar zeroed sleepTime
                            // or a callback cleared isProgressOver; a timeout records reason 5
                            // and, when notSkipBack is set, plays the failure voice.
                            if (mCount == 1001) {
                                // 0 表示不开启此功能
                                if (sleepTime != 0 && isProgressOver) {
                                    isLiveDetectstart = false;
                                    mRezion = "5";
                                    LogUtil.i(TAG,
                                            "showProgressbar(), mRezion = " + mRezion);
                                    hasFinishStart = true;

                                    if (notSkipBack) {
                                        // Reopens the failure guard so the timeout can still be
                                        // reported.
                                        isFailOnly = true;
                                        sendFailMsg(false);
                                    }
                                }
                                // Releases itself so threadForProgress no longer points at this
                                // finished thread.
                                releaseThreadForProgress();
                                break;
                            }
                        }
                    }

                }
            };

            // The flag is set before start so the new thread's first check passes.
            isProgressRun = true;
            threadForProgress.start();
        }
    }

    /**
     * Signals the running loop to stop by flag and forgets the thread; it does not interrupt or
     * wait for it.
     */
    private void releaseThreadForProgress() {
        if (threadForProgress != null) {
            isProgressRun = false;
            threadForProgress = null;
        }
    }

    /**
     * Enters the action phase: marks the guide passed, shows the face frame, hides the guide and
     * start views, shows the first action panel, then posts preLiveDetectStart.
     */
    private void liveStart() {
        isGuidePassed = true;
        ivFaceRect.setVisibility(View.VISIBLE);
        ivGuider.setVisibility(View.GONE);



        llStart.setVisibility(View.GONE);

        // Only the first action's panel is made visible here; showPromptMessage(0) starts its
        // animation and voice.
        if (positions[0] == 1) {
            llShake.setVisibility(View.VISIBLE);
        } else if (2
                == (positions[0])) {
            llNod.setVisibility(View.VISIBLE);
        } else if (3
                == (positions[0])) {
            llLeft.setVisibility(View.VISIBLE);
        } else if (4
                == (positions[0])) {
            llRight.setVisibility(View.VISIBLE);
        } else if (7
                == (positions[0])) {
            ll_Openmouth.setVisibility(View.VISIBLE);
        } else if (9
                == (positions[0])) {
            ll_Blink.setVisibility(View.VISIBLE);
        } else if (0 == (positions[0])) {
            llGaze.setVisibility(View.VISIBLE);
        }

        // Runs preLiveDetectStart on the main thread after a 1 ms delay, once this method has
        // returned.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                preLiveDetectStart();
            }
        }, 1);

    }

    /**
     * Shared pause handling. If the camera could not start, it only finishes; otherwise it pauses
     * everything, removes cached files, stops the voice, reports an unfinished run and then
     * delivers a result whose voice was still playing.
     */
    private void releaseForCommon() {

        if (hasToastShowed && hasXmlParsed) {
            // 无法开启活检，需要自动返回
            finish();
        } else {
            LogUtil.i(TAG, " +++++ 706 releaseForCommon ++++ notSkipBack = " + notSkipBack + " hasFinishStart = " + hasFinishStart);
            // isPause stops frame handling and gates the prompt and completion callbacks from here
            // on.
            isPause = true;
            releaseThreadForProgress();

            //清缓存
            FileUtils.deleteFile(FileUtils.getCachePath(), null);
            // Deletes cached files; processPic below writes new ones if it runs.
            FileUtils.deleteFile(getCacheDir().getPath() + "/dravelin/", null);

            FileUtils.setmSaveBitmapIndex(0);
            FileUtils.setTmpIndex(0);
            // Detector method state is reset so the next run sets its method again.
            LiveDetectHelper.setHasSetMethod(false);

            if (mBaseSurfaceView != null) {
                mBaseSurfaceView.stop();
            }

            // An unfinished run is reported only after the action phase began; during the guide
            // the activity just finishes with no result set here.
            if (!hasFinishStart) {

                if (notSkipBack) {
                    notSkipBack = false;
                    LogUtil.i(TAG, "+++++ 1033 LIVE_CALLBACK_12 ++++");
                    // notSkipBack is cleared first so this path runs once; finish true makes any
                    // failure return immediately.
                    setExtraForIntentV1_2(true);
                } else {
                    finish();
                }
            }

            // Completion callbacks skip their work once isPause is set, so a result whose failure
            // or success voice was still playing is returned here.
            dealResult();
        }
    }

    private void dealResult() {

        if (isFailPlaying) {
            toFail();
        }

        if (isSuccessPlaying) {
            toSuccess();
        }

    }

    /**
     * check_pass is true whenever picbyte is non-null; the bundle carries the final bytes. The
     * intent is only result data: setResult does not start FaceRecognitionActivity.
     */
    private void toSuccess() {
        Bundle result = new Bundle();
        result.putByteArray("pic_result", picbyte);
        if (picbyte != null) {
            result.putBoolean("check_pass", true);
        } else {
            result.putBoolean("check_pass", false);
        }

        Intent intent = new Intent(LiveDetectActivity.this,
                FaceRecognitionActivity.class);
        intent.putExtra("result", result);
        setResult(-1, intent);

        LogUtil.i(TAG, "toSuccess() mRezion = " + mRezion);
        finish();

    }

    /**
     * Failure bundle: no picture, check_pass false, plus the current action letter and reason
     * code.
     */
    private void toFail() {
        Bundle result = new Bundle();
        result.putByteArray("pic_result", null);
        result.putBoolean("check_pass", false);
        result.putString("mMove", mMove);
        result.putString("mRezion", mRezion);

        Intent intent = new Intent(LiveDetectActivity.this,
                FaceRecognitionActivity.class);
        intent.putExtra("result", result);
        setResult(-1, intent);

        LogUtil.i(TAG, "toFail() mRezion = " + mRezion);
        finish();

    }

    /**
     * When enabled, replaces picbyte with the bytes PgpUtil.buildPGPFromStream produces from it,
     * optionally writing them back over filePath and asking the media scanner to index that file.
     */
    private synchronized void addedByPgpV1_2(byte[] picbyte, String filePath) {
        if (ValueUtils.isAddRectable()) {
            ByteArrayInputStream bis = new ByteArrayInputStream(picbyte);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            PgpUtil.buildPGPFromStream(bis, baos,
                    picbyte.length, "JPG");
            this.picbyte = baos.toByteArray();
            if (ValueUtils.isPgpSaveSdcard()) {
                FileUtils.saveImageByByteAndPath(this.picbyte, filePath);
                mMediaScanner.scanFile(filePath,
                        "image/*");
            }
            try {
                bis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reuses one Toast so repeated camera errors update one message; it sits at the bottom centre,
     * 200 px up.
     */
    private void showToast(CharSequence text) {
        // duration = 1 长，0 短
        if (mToast == null) {
            mToast = Toast.makeText(LiveDetectActivity.this,
                    text, Toast.LENGTH_LONG);
            mToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 200);
        } else {
            mToast.setText(text);
        }
        mToast.show();
    }

    /**
     * Cancels the shared toast if one was created.
     */
    private void hideToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

    /**
     * After 50 ms, shows the progress bar and takes the guide image's AnimationDrawable into
     * backgroundAnim, stopped; the quality callbacks start and stop that field.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRoundProgressBar.setVisibility(View.VISIBLE);
                backgroundAnim = (AnimationDrawable) imgGuider.getBackground();
                backgroundAnim.stop();
            }
        }, 50);
    }

    /**
     * Per-step delay in milliseconds for the progress bar.
     */
    private int getSleepTime() {
        return ValueUtils.getSingleActionDectTime();
    }

    /**
     * Shows the success image and starts its frame animation; stopSucceedAnim only hides it.
     */
    private void startSucceedAnim() {
        imgSucceed.setVisibility(View.VISIBLE);
        succeedAnim = (AnimationDrawable) imgSucceed.getBackground();
        succeedAnim.start();
    }

    protected void stopSucceedAnim() {
        imgSucceed.setVisibility(View.GONE);
    }

    /**
     * Starts the first action: counters reset, prompt for positions[0], and notSkipBack set so
     * later exits report a result.
     */
    private void preLiveDetectStart() {
        if (!isPause) {
            nSuccessCnt = 0;
            ntimes = 0;
            showPromptMessage(0);
            notSkipBack = true;

        }
    }

    /**
     * Ends the guide once: restores the start image, enables detection and marks that a result
     * must be reported before entering the action phase.
     */
    private void startLiveDectAfterGuide() {
        if (firstActionPlayCount) {
            firstActionPlayCount = false;
            updateUIOnQualityCheckSucess();
            isLiveDetectstart = true;
            notSkipBack = true;

            liveStart();
            Log.e(TAG, "引导过程结束，启动动作检测 ");
        }
    }

    /**
     * Restarts guide scoring by dropping front frames collected so far and resetting the helper's
     * guide counter; the guide voice keeps playing.
     */
    private void resetGuide() {
        frontPool.clear();

        LiveDetectHelper.resetGuilderCount();

        Log.e(TAG, "引导过程在声音提示时出现连续性异常");
    }


    /**
     * Countdown driven by java.util.Timer: unFinished starts at timeSize / 1000 and drops by time
     * / 1000 on each tick; when it reaches zero the main thread returns reason 14 and finishes.
     */
    class MyTimeCount {
        private int timeSize = 10 * 1000;
        private int time = 1 * 1000;
        public int unFinished = 0;
        private Timer mTimer = null;
        private TimerTask mTimerTask = null;

        public MyTimeCount(int timeSize, int time) {
            this.timeSize = timeSize;
            this.time = time;
            // For 60,000 ms this is 60; with 1,000 ms ticks the countdown ends on the 60th tick,
            // about a minute after start.
            unFinished = (int) Math.floor(this.timeSize / 1000);
        }

        public void startTimer() {
            // Cancels any previous Timer first; a cancelled Timer cannot be rescheduled, so a new
            // one is made each time.
            stopTimer();
            if (mTimer == null) {
                mTimer = new Timer();
            }
            if (mTimerTask == null) {
                mTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Ticks after the activity pauses stop the timer instead of counting.
                        if (isPause) {
                            if (mMyTimeCount != null) {
                                mMyTimeCount.stopTimer();
                            }
                        } else {
                            if (mMyTimeCount != null) {
                                if (mMyTimeCount.unFinished > 0) {
                                    // Runs on the Timer thread; the zero check is posted to the
                                    // main thread, which re-checks mMyTimeCount because onPause or
                                    // onPreviewFrame may have dropped it by then.
                                    mMyTimeCount.unFinished = mMyTimeCount.unFinished - (int) Math
                                            .floor(mMyTimeCount.time / 1000);
                                    LogUtil.i("info", "倒计时---" + mMyTimeCount.unFinished);
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mMyTimeCount != null && mMyTimeCount.unFinished == 0) {

                                                Log.i("unFinished", "unFinished=" + mMyTimeCount.unFinished);

                                                Bundle result = new Bundle();
                                                result.putByteArray("pic_result", null);
                                                result.putBoolean("check_pass", false);
                                                result.putString("mMove", mMove);
                                                result.putString("mRezion", "14");
                                                Intent intent = new Intent(LiveDetectActivity.this,
                                                        FaceRecognitionActivity.class);
                                                intent.putExtra("result", result);
                                                setResult(-1, intent);
                                                mMyTimeCount.stopTimer();
                                                finish();
                                            }

                                        }

                                    });

                                } else {
                                    // Already at zero: the timer stops itself.
                                    mMyTimeCount.stopTimer();
                                }
                            }
                        }
                    }
                };
            }
            // First tick after time ms, then one every time ms.
            if (mTimer != null) {
                if (mTimerTask != null)
                    mTimer.schedule(mTimerTask, time, time);
            }
        }

        /**
         * Cancels both Timer and task and drops them so startTimer builds new ones.
         */
        public void stopTimer() {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            if (mTimerTask != null) {
                mTimerTask.cancel();
                mTimerTask = null;
            }

        }

        /**
         * cancel and start only forward to stopTimer and startTimer.
         */
        public void cancel() {
            stopTimer();
        }

        public void start() {
            startTimer();
        }
    }

    /**
     * Called from onDestroy: deletes both cache folders and drops references to pools, views,
     * animations and helpers, so nothing may use these fields afterwards.
     */
    void clearrecommend() {
        // 清缓存
        FileUtils.deleteFile(FileUtils.getCachePath(), null);
        FileUtils.deleteFile(getCacheDir().getPath() + "/dravelin/", null);
        if (null != frontPool) {

            frontPool = null;
        }
        if (null != shakePool) {
            shakePool = null;
        }
        if (null != nodPool) {
            nodPool = null;
        }
        if (null != blinkPool) {
            blinkPool = null;
        }
        if (null != openMouthPool) {
            openMouthPool = null;
        }
        if (null != gazePool) {
            gazePool = null;
        }
        if (null != imgShake) {
            imgShake = null;
        }
        if (null != imgNod) {
            imgNod = null;
        }
        if (null != imgleft) {
            imgleft = null;
        }
        if (null != imgright) {
            imgright = null;
        }
        if (null != imgblink) {
            imgblink = null;
        }
        if (null != imgopenmoutch) {
            imgopenmoutch = null;
        }
        if (null != ivFaceRect) {
            ivFaceRect = null;
        }
        if (null != ivGuider) {
            ivGuider = null;
        }
        if (null != ivStart) {
            ivStart = null;
        }
        if (null != ivReturn) {
            ivReturn = null;
        }
        if (null != tvGaze) {
            tvGaze = null;
        }
        if (null != txtMessage) {
            txtMessage = null;
        }
        if (null != tvTip) {
            tvTip = null;
        }

        if (null != llStart) {
            llStart = null;
        }
        if (null != llShake) {
            llShake = null;
        }
        if (null != llGaze) {
            llGaze = null;
        }
        if (null != llLeft) {
            llLeft = null;
        }
        if (null != llRight) {
            llRight = null;
        }
        if (null != llNod) {
            llNod = null;
        }
        if (null != ll_Blink) {
            ll_Blink = null;

        }
        if (null != ll_Openmouth) {
            ll_Openmouth = null;
        }
        if (null != rlForTip) {
            rlForTip = null;
        }
        if (null != animationForR2LOut) {
            animationForR2LOut = null;
        }
        if (null != adShake) {
            adShake = null;
        }
        if (null != adLeft) {
            adLeft = null;
        }
        if (null != adRight) {
            adRight = null;
        }
        if (null != adNod) {
            adNod = null;
        }
        if (null != adBlink) {
            adBlink = null;
        }
        if (null != adOpenMouth) {
            adOpenMouth = null;
        }
        if (null != mSurfaceView) {
            mSurfaceView = null;
        }
        if (null != mBaseSurfaceView) {
            mBaseSurfaceView = null;
        }
        if (null != mRoundProgressBar) {
            mRoundProgressBar = null;
        }
        if (null != guideTHIDFaceRect) {
            guideTHIDFaceRect = null;
        }
        if (null != threadForProgress) {
            threadForProgress = null;
        }
        if (null != mMediaScanner) {
            mMediaScanner = null;
        }
        if (null != mSurfaceHolder) {
            mSurfaceHolder = null;
        }


    }
    /**
     * Two-picture tagging: the first action picture goes through addShakePicInfo, giving
     * bestPic1.jpg; the second is tagged with type2 into path2, and its bytes are appended to
     * bestPic1.jpg, written as bestPic2.jpg. All input streams end closed and the bestPic2.jpg
     * path is returned.
     */
    public String getSavePicPath(FileInputStream mStream,InputStream fis,byte type,String path,InputStream mStream2,byte[] type2,String path2) throws IOException {
        String mFilePath = addShakePicInfo(mStream, fis, type, path);

        PgpUtil.encPhotoInfo(mStream2,type2,
                dirPicSave +path2);

        mStream2.close();

        byte[] byteAll = FileUtils.imageToByte(dirPicSave
                + path2);

        // Reads back bestPic1.jpg, just written by addShakePicInfo, as the base for the second
        // append.
        FileInputStream isFirst = new FileInputStream(mFilePath);

        PgpUtil.encPhotoInfo(isFirst,byteAll,
                dirPicSave +sdcardPath2);

        isFirst.close();

        return dirPicSave + sdcardPath2;
    }
}
