/*
 * Wraps native face detection, illumination checks and action-based liveness detection behind
 * static methods that drive a capture flow. initSdk must run first: it fills the shared point and
 * rect buffers, creates the detectors and initialises the liveness wrapper with the first entry of
 * the action list. During the guide stage, qualityCheckForGuide checks each frame for one face
 * inside the capture frame with enough light, and counts good frames until a threshold fires the
 * success callback. During the action stage, startLiveDetect feeds frames to the liveness
 * algorithm and routes each reported state to the matching callback. All state, including the
 * callbacks, counters and current action, lives in static fields shared by every caller, even
 * though the callback setters are instance methods.
 */
package com.dravelin.facelivedetection.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;

import com.dravelin.FaceSDK.FaceLiveDetect;
import com.dravelin.facedetectv1small.FaceDetect;
import com.dravelin.facedetectv1small.IllumineDetect;
import com.dravelin.facedetectv1small.LiveDetect;
import com.dravelin.matching.UvcInputAPI;
import com.livedetect.data.ValueUtils;
import com.livedetect.utils.FileUtils;
import com.livedetect.utils.LogUtil;

import java.io.File;
import java.nio.ByteBuffer;

public class LiveDetectHelper {
	private final static String TAG = LiveDetectHelper.class.getSimpleName();
	/**
	 * Action order; initSdk replaces it, and only its first entry is read here, as the action the
	 * wrapper starts with.
	 */
	private static int[] positions = new int[]{0,1,2} ;
	private static FaceDetect mFaceDetect;
	private static FaceLiveDetectWrapper mFaceLiveDetectWrapper;
	private static PointF []point = new PointF[10];
	/**
	 * Ten shared slots each for points and face rects, which liveDetecting fills on every frame;
	 * initSdk allocates the objects, and the streaming qualityCheckForGuide swaps rect for a new
	 * 20-slot array that getRect then returns.
	 */
	private static FaceDetect.THIDFaceRect []rect = new FaceDetect.THIDFaceRect[10];
	/**
	 * Written only by the deprecated qualityCheckForGuide, holding the face count found in the
	 * last decoded snapshot.
	 */
	private static int faceNum;
	private static IllumineDetect mIllumineDetect;
	/**
	 * Counts no-face frames since the last single-face frame or the last no-face callback; a
	 * multi-face frame does not reset it.
	 */
	private static int noFaceNum;
	/**
	 * Counts multi-face frames since the last single-face frame or the last multi-face callback; a
	 * no-face frame does not reset it.
	 */
	private static int multiFaceNum;
	/**
	 * Good guide frames since the last failure or success; any failed frame sets it back to 0, so
	 * the success callback needs an unbroken run.
	 */
	private static int guidePassNum;
	/**
	 * Set from outside; while the current action is ACTION_GAZE, a true value lets a single-face
	 * frame pass even if the algorithm did not report IsLive.
	 */
	private static boolean gazeSucceed;

	public static int getFaceNum() {
		return faceNum;
	}

	private static boolean hasSetMethod;

	public static final int ACTION_GAZE = 0;
	public static final int ACTION_SHAKE = 1;
	public static final int ACTION_NOD = 2;
	public static final int ACTION_LEFT = 3;
	public static final int ACTION_RIGHT = 4;
	public static final int ACTION_3DDECT_IN_MOVE = 5;
	public static final int ACTION_IDLE = 6;
	public static final int ACTION_OPENMOUTH = 7;
	public static final int ACTION_BLINK = 9;

	/**
	 * Starts at 10, which is outside the action codes above, and goes back to 10 after each pass,
	 * so the gaze shortcut cannot match until liveDetectSetMethod sets a real action.
	 */
	private static int curActionIndex = 10;
	/**
	 * Latch that lets liveDetectPassCallback fire at most once per action; initSdk and any
	 * non-idle liveDetectSetMethod clear it, and ACTION_IDLE sets it so nothing can pass.
	 */
	private static boolean isActioned = false;
	public static int getCurActionIndex() {
		return curActionIndex;
	}

	public static void setCurActionIndex(int curActionIndex) {
		LiveDetectHelper.curActionIndex = curActionIndex;
	}


	/**
	 * startLiveDetect sets this to 0 on a pass; otherwise it only changes through setFps.
	 */
	private static int fps = 0;
	public static int getFps() {
		return fps;
	}

	public static void setFps(int fps) {
		LiveDetectHelper.fps = fps;
	}

	public static boolean isHasSetMethod() {
		return hasSetMethod;
	}

	public static void setHasSetMethod(boolean hasSetMethod) {
		LiveDetectHelper.hasSetMethod = hasSetMethod;
	}

	public interface LiveDetectHelperNewCallback{
		public void onResult(int result);
		public void onResult(int result, Object msg);
	}
	public interface QualityCheckCallback{
		public void onResult();
		public void onResult(int result);
	}

	/**
	 * Each callback below is kept in a static field and null-checked before use, so an unset
	 * callback is skipped, and the last one registered through any instance replaces the rest.
	 */
	private static QualityCheckValidCallback qualityCheckValidCallback;
	public static interface QualityCheckValidCallback {
		void onQualityCheckValid();
	}
	private static QualityCheckSucessCallback qualityCheckSucessCallback;
	public static interface QualityCheckSucessCallback {
		void onQualityCheckSucess();
	}
	private static QualityCheckFailCallback qualityCheckFailCallback;
	public static interface QualityCheckFailCallback {
		void onQualityCheckFail();
	}
	private static OverExposureCallback overExposureCallback;
	public static interface OverExposureCallback {
		void onOverExposure();
	}
	private static UnderExposureCallback underExposureCallback;
	public static interface UnderExposureCallback {
		void onUnderExposure();
	}
	private static LiveDetectPassCallback liveDetectPassCallback;
	public static interface LiveDetectPassCallback {
		void onLiveDetectPass();
	}
	private static NotLiveCallback notLiveCallback;
	public static interface NotLiveCallback {
		void onNotLiveCallback();
	}

	private static BadContinuityCallback badContinuityCallback;

	public static interface BadContinuityCallback{
		void onBadContinuityResult();
	}

	private static Bad3DStructureCallback bad3dStructureCallback;

	public static interface Bad3DStructureCallback{
		void onBad3DStructureResult();
	}

	private static BadColorCallback badColorCallback;

	public static interface BadColorCallback{
		void onBadColorResult();
	}

	private static BadMovementCallback badMovementCallback;

	public static interface BadMovementCallback{
		void onBadMovementTypeResult();
	}

	private static NotSingleFaceCallback notSingleFaceCallback;
	public static interface NotSingleFaceCallback{
		void onNotSingleFaceResult();
	}

	private static NoFaceCallBack noFaceCallback;
	public static interface NoFaceCallBack {
		void onNoFaceResult();
	}

	/**
	 * 设置无法检测到人脸回调
	 *
	 * @param noFaceCallback
	 */
	public void setNoFaceCallback(NoFaceCallBack noFaceCallback) {
		// Assigns the static field, so this callback applies to every instance and to the static
		// detection methods.
		LiveDetectHelper.noFaceCallback = noFaceCallback;
	}

	/**
	 * 设置多余一张人脸时的回调
	 *
	 * @param notSingleFaceCallback
	 */
	public void setNotSingleFaceCallback(NotSingleFaceCallback notSingleFaceCallback) {
		LiveDetectHelper.notSingleFaceCallback = notSingleFaceCallback;
	}

	/**
	 * 设置当前进行的动作不一致时的回调
	 *
	 * @param badMovementCallback
	 */
	public void setBadMovementCallback(BadMovementCallback badMovementCallback) {
		LiveDetectHelper.badMovementCallback = badMovementCallback;
	}

	/**
	 * 设置肤色检测不通过时的回调
	 *
	 * @param badColorCallback
	 */
	public void setBadColorCallback(BadColorCallback badColorCallback) {
		LiveDetectHelper.badColorCallback = badColorCallback;
	}

	/**
	 * 设置3D结构检测结果不通过时的回调
	 *
	 * @param bad3dStructureCallback
	 */
	public void setBad3dStructureCallback(Bad3DStructureCallback bad3dStructureCallback) {
		LiveDetectHelper.bad3dStructureCallback = bad3dStructureCallback;
	}

	/**
	 * 设置视频连续性不合规时的回调
	 *
	 * @param badContinuityCallback
	 */
	public void setBadContinuityCallback(BadContinuityCallback badContinuityCallback) {
		LiveDetectHelper.badContinuityCallback = badContinuityCallback;
	}
	public void setNotLiveCallback(NotLiveCallback notLiveCallback) {
		LiveDetectHelper.notLiveCallback = notLiveCallback;
	}
	public void setLiveDetectPassCallback(LiveDetectPassCallback liveDetectPassCallback) {
		LiveDetectHelper.liveDetectPassCallback = liveDetectPassCallback;
	}

	public void setUnderExposureCallback(UnderExposureCallback underExposureCallback) {
		LiveDetectHelper.underExposureCallback = underExposureCallback;
	}
	public void setOverExposureCallback(OverExposureCallback overExposureCallback) {
		LiveDetectHelper.overExposureCallback = overExposureCallback;
	}
	public void setQualityCheckFailCallback(QualityCheckFailCallback qualityCheckFailCallback) {
		LiveDetectHelper.qualityCheckFailCallback = qualityCheckFailCallback;
	}
	public void setQualityCheckSucessCallback(QualityCheckSucessCallback qualityCheckSucessCallback) {
		LiveDetectHelper.qualityCheckSucessCallback = qualityCheckSucessCallback;
	}
	public void setQualityCheckValidCallback(QualityCheckValidCallback qualityCheckValidCallback) {
		LiveDetectHelper.qualityCheckValidCallback = qualityCheckValidCallback;
	}

	/**
	 * Sets up shared state and returns the result of liveDetectInit. A repeat call makes new point
	 * and rect objects and reinitialises the wrapper, but keeps the detectors made the first time.
	 * An empty pos array throws at positions[0].
	 */
	public static int initSdk(Context context,int[] pos){
		positions = pos;
		for (int i = 0; i < positions.length; i++) {
			LogUtil.i(TAG, "48 positions["+i+"] = "+positions[i]);
		}

		// The ten slots are allocated here, so startLiveDetect called before initSdk would hand
		// the wrapper arrays of nulls.
		for (int i = 0; i < 10; i++) {
			point[i] = new PointF();
		}
		for (int i = 0; i < 10; i++) {
			rect[i] = new FaceDetect.THIDFaceRect();
		}

		// Created only once; later calls reuse the same native detector instances.
		if (null == mFaceDetect) {
			mFaceDetect = new FaceDetect();
			mFaceDetect.THIDInitFaceDetect();
		}
		if (null == mIllumineDetect) {
			mIllumineDetect = new IllumineDetect();
		}

		if(null == mFaceLiveDetectWrapper){
			mFaceLiveDetectWrapper = new FaceLiveDetectWrapper();
		}
		FaceLiveDetectWrapper.LiveDetectParamStruct structure = new FaceLiveDetectWrapper.LiveDetectParamStruct();
		// The frame size is fixed at 480x640, the same size the streaming qualityCheckForGuide
		// assumes when converting frames.
		structure.imageWidth = 480;
		structure.imageHeight = 640;
		structure.ProcessMaxFrames = ValueUtils.getProcessMaxFrames();
		structure.MaxEyeDis = ValueUtils.getMaxEyeDis();

		// Passed as a one-element array so the wrapper can write to it; whatever it holds after
		// the call becomes method[0] below.
		int []currentActionid = new int[1];
		currentActionid[0] = positions[0];
		LogUtil.i(TAG, "LiveDetectHelperNew---第一个动作--"+currentActionid[0]);
		// Cleared so the first action can still fire the pass callback.
		isActioned = false;
		int ret = mFaceLiveDetectWrapper.liveDetectInit(context,structure,currentActionid);

		// Only slots 0 to 5 are set; slots 6 to 9 stay 0 when the method is reset.
		int [] method = new int[10];

		method[0] = currentActionid[0];
		method[1] = ValueUtils.getCurProcessMaxNum();
		method[2] = ValueUtils.getFrameScale();
		method[3] = ValueUtils.getActiveMovementScale();
		method[4] = ValueUtils.getUnActiveMovementScale();
		method[5] = 10;
		mFaceLiveDetectWrapper.liveDetectResetMethod(method);
		return ret;
	}

	/**
	 * Processes one frame: liveDetecting fills result together with the shared rect and point, and
	 * the movement state then picks the callback. Needs initSdk first, because it calls the
	 * wrapper directly.
	 */
	public static void startLiveDetect(byte[] inDection, LiveDetectHelperNewCallback callback) {
		final FaceLiveDetectWrapper.RetValueFromAlgo result = new FaceLiveDetectWrapper.RetValueFromAlgo();
		if(null == mFaceLiveDetectWrapper){
			Log.d(TAG, "startLiveDetect(), mFaceLiveDetectWrapper is null");
		}

		mFaceLiveDetectWrapper.liveDetecting(inDection, result, rect, point);

		// Read before the dispatch and used only for the gaze shortcut in the pass check.
		int actionIndex = LiveDetectHelper.getCurActionIndex();

		// With getNoFaceNum() at 3 and interruption on, the callback fires on the 4th no-face
		// frame and the counter restarts, so the next call comes on the 8th. With interruption
		// off, the counter just keeps rising.
		if(LiveDetect.THIDMovementLiveState.NoFace == result.movementLiveState){
			noFaceNum++;
			if(noFaceNum > ValueUtils.getNoFaceNum() && ValueUtils.isNoFaceInterrupted()){
				Log.e("result", "活检不通过，无人脸");
				if (null != noFaceCallback) {
					noFaceCallback.onNoFaceResult();
				}
				noFaceNum = 0;
			}
		}else if(LiveDetect.THIDMovementLiveState.NotSingleFace == result.movementLiveState){
			multiFaceNum ++;
			if(multiFaceNum > ValueUtils.getMultiFaceNum() && ValueUtils.isMultiFaceInterrupted()){
				Log.e("result", "活检不通过，多人脸");
				if (null != notSingleFaceCallback) {
					notSingleFaceCallback.onNotSingleFaceResult();
				}
				multiFaceNum = 0;
			}
		}else if(1 == result.faceNum){
			noFaceNum = 0;
			multiFaceNum = 0;
			if (LiveDetect.THIDMovementLiveState.IsLive == result.movementLiveState
					|| (LiveDetectHelper.ACTION_GAZE == actionIndex && true == gazeSucceed)
					){
				// The latch stops repeated IsLive frames of the same action from firing the pass
				// callback again.
				if(!isActioned){
					isActioned = true;

					Log.e("result", "活检通过");
					Log.e("gaze", "活检通过"+"   gazeSucceed = " + gazeSucceed+" , ACTION_GAZE = " + LiveDetectHelper.ACTION_GAZE);
					fps = 0;
					// Puts the action back to the sentinel and the file index to 0, ready for the
					// next action to be set.
					LiveDetectHelper.setCurActionIndex(10);
					FileUtils.setTmpIndex(0);
					if (null != liveDetectPassCallback) {
						liveDetectPassCallback.onLiveDetectPass();
					}
				}
			}else if(LiveDetect.THIDMovementLiveState.Bad3DStructure == result.movementLiveState){
				Log.e("result", "活检不通过，3d检测失败");
				if (null != bad3dStructureCallback) {
					bad3dStructureCallback.onBad3DStructureResult();
				}
			}else if(LiveDetect.THIDMovementLiveState.BadColor == result.movementLiveState){
				Log.e("result", "活检不通过，肤色检测失败");
				if (null != badColorCallback) {
					badColorCallback.onBadColorResult();
				}
			}else if(LiveDetect.THIDMovementLiveState.BadContinuity == result.movementLiveState){
				Log.e("result", "活检不通过，连续性检测失败");
				if (null != badContinuityCallback) {
					badContinuityCallback.onBadContinuityResult();
				}
			}else if(LiveDetect.THIDMovementLiveState.FaceDetectError == result.movementLiveState
					|| LiveDetect.THIDMovementLiveState.BadMovementType == result.movementLiveState
					|| LiveDetect.THIDMovementLiveState.LiveDetectError == result.movementLiveState){
				Log.e("result", "活检不通过，互斥动作"+" result.movementLiveState = " + result.movementLiveState.ordinal());
				if (null != badMovementCallback) {
					badMovementCallback.onBadMovementTypeResult();
				}
			}
		}
	}

	/**
	 * Returns the shared array itself, not a copy; after the streaming qualityCheckForGuide it
	 * holds that method's 20 detector rects.
	 */
	public static FaceDetect.THIDFaceRect[] getRect(){
		return rect;
	}

	/**
	 * Empty callback passed to savePicByBlur; the frame is read back from disk right after the
	 * save.
	 */
	static FileUtils.FileCallback mFileCallback = new FileUtils.FileCallback() {
		@Override
		public void onResult() {
		}
	};

	/**
	 *
	 * @param guideFrameData
	 *            byte数据
	 * @param guideTHIDFaceRect
	 *            采集框的剪切位置
	 * @param callback
	 */
	@Deprecated
	public static void qualityCheckForGuide(byte[] guideFrameData, FaceDetect.THIDFaceRect guideTHIDFaceRect, QualityCheckCallback callback) {
		// The save index is set to 0 before saving, and the path below reads 0.jpg from the cache
		// directory. Decode or crop failure returns with no callback and skips the cleanup at the
		// end.
		FileUtils.setmSaveBitmapIndex(0);
		FileUtils.savePicByBlur(guideFrameData,mFileCallback);
		String path = FileUtils.getCachePath() + File.separator + "0.jpg";

		Bitmap bitmap = BitmapFactory.decodeFile(path);
		if (bitmap == null) {
			return;
		}
		int width = bitmap.getWidth(), height = bitmap.getHeight();
		byte[] imgData = bitmapToGrayByteArray(bitmap, width, height);
		System.gc();

		Rect fullRect = new Rect();
		fullRect.left = 0;
		fullRect.top = 0;
		fullRect.right = width;
		fullRect.bottom = height;

		// Starts at 20, the number of rect slots, and holds the detector's face count afterwards.
		int[] faceNum = {20};
		FaceDetect.THIDFaceRect[] rect = new FaceDetect.THIDFaceRect[20];
		for (int i = 0; i < 20; i++) {
			rect[i] = new FaceDetect.THIDFaceRect();
		}
		int i = mFaceDetect.THIDFaceDetectVer(1, imgData, width, height, fullRect, 40,
				width, rect, faceNum);
		LiveDetectHelper.faceNum = faceNum[0];
		LogUtil.i(TAG, "233 faceNum[0] = " + faceNum[0]);

		if (faceNum[0] > 0) {
			int left;
			int top;
			int right;
			int bottom;
			// 兼容移动端坐标转换
			left = width - rect[0].right;
			// Mirrors x to match the preview. With width 480 and a face from 100 to 200, the
			// mirrored box runs from 280 to 380; top and bottom stay as they are.
			right = width - rect[0].left;
			top = rect[0].top;
			bottom = rect[0].bottom;
			LogUtil.i(TAG, "198 left= " + left+ " right =  "  + right);

			// The guide rect must fully enclose the mirrored face box; touching edges count as
			// inside.
			if (guideTHIDFaceRect.left <= left && guideTHIDFaceRect.top <= top
					&& guideTHIDFaceRect.right >= right && guideTHIDFaceRect.bottom >= bottom) {

				String cutimgPath = FileUtils.getCachePath() + File.separator + "0.jpg";

				// getCuttedBitmap runs detection again on the same file and crops the first face,
				// so light is measured on the face area only.
				Bitmap mBitmap = getCuttedBitmap(cutimgPath);
				if (mBitmap == null) {
					return;
				}

				int mWidth = mBitmap.getWidth(), mHeight = mBitmap.getHeight();
				byte[] mImageData = bitmapToGrayByteArray(mBitmap, mWidth,
						mHeight);
				System.gc();

				float[] brightMean = { 0 };
				float[] variance = { 0 };
				float[] overExposure = { 0 };
				float[] underExposure = { 0 };
				// 人脸矩形框内进行光照检测
				mIllumineDetect.THIDIllumineDetect(mImageData, mWidth, mHeight, brightMean,
						variance, overExposure, underExposure);
				LogUtil.i(TAG, "平均=" + brightMean[0] + " 方差=" + variance[0]
						+ " 过曝=" + overExposure[0] + " 欠曝="
						+ underExposure[0]);
				// On model "MX4" the minimum brightness drops by 10 and the underexposure limit
				// rises by 0.1; if the minimum is 70, a mean of 65 passes there but fails
				// elsewhere. The overexposure check is the same on both paths.
				String model = Build.MODEL;
				if(model.equals("MX4")) {
					// Underexposure is tested before overexposure, so a frame that fails both
					// reports only underexposure.
					if (brightMean[0] < ValueUtils.getThresholdBrightMeanMin()-10
							|| underExposure[0] > ValueUtils.getThresholdUnderExposure() + 0.1) {
						guidePassNum = 0;
						if (null != underExposureCallback) {
							underExposureCallback.onUnderExposure();
						}
					} else if (brightMean[0] > ValueUtils.getThresholdBrightMeanMax() || overExposure[0] > ValueUtils.getThresholdOverExposure()) {
						guidePassNum = 0;
						if (null != overExposureCallback) {
							overExposureCallback.onOverExposure();
						}
					} else {
						if (null != qualityCheckValidCallback) {
							qualityCheckValidCallback.onQualityCheckValid();
						}
						guidePassNum++;
					}
				}else{
					if (brightMean[0] < ValueUtils.getThresholdBrightMeanMin()
							|| underExposure[0] > ValueUtils.getThresholdUnderExposure() ) {
						guidePassNum = 0;
						if (null != underExposureCallback) {
							underExposureCallback.onUnderExposure();
						}
					} else if (brightMean[0] > ValueUtils.getThresholdBrightMeanMax() || overExposure[0] > ValueUtils.getThresholdOverExposure()) {
						guidePassNum = 0;
						if (null != overExposureCallback) {
							overExposureCallback.onOverExposure();
						}
					} else {
						if (null != qualityCheckValidCallback) {
							qualityCheckValidCallback.onQualityCheckValid();
						}
						guidePassNum++;
					}
				}

				// With a threshold of 3, three valid frames in a row fire success and reset the
				// count; qualityCheckValidCallback has already fired on each of those frames.
				if(guidePassNum >= ValueUtils.getThresholdFacesNum()){
					guidePassNum = 0;
					Log.e("result", "引导通过");
					if (null != qualityCheckSucessCallback) {
						qualityCheckSucessCallback.onQualityCheckSucess();
					}
				}
			} else {
				guidePassNum = 0;
				Log.e("result", "引导不通过，矩形框不在指定范围内");
				if (null != qualityCheckFailCallback) {
					qualityCheckFailCallback.onQualityCheckFail();
				}
			}
		} else {
			guidePassNum = 0;
			Log.e("result", "引导不通过，无人脸");
			if (null != qualityCheckFailCallback) {
				qualityCheckFailCallback.onQualityCheckFail();
			}
		}
		LogUtil.i(TAG, "198 rect[0].left = " + rect[0].left + " rect[0].top = "
				+ rect[0].top + " rect[0].right = " + rect[0].right
				+ " rect[0].bottom = " + rect[0].bottom + "faceDetectSDK nRet="
				+ i + " FaceNum=" + faceNum[0]);

		// Cleanup, reached on every path that did not return early: the decoded bitmap is recycled
		// and 0.jpg is deleted, so the next call saves afresh.
		bitmap.recycle();
		System.gc();
		FileUtils.setmSaveBitmapIndex(0);
		FileUtils.deleteFile(FileUtils.getCachePath(), "0.jpg");
		LogUtil.i(TAG, "198 guideTHIDFaceRect.left = " + guideTHIDFaceRect.left + " guideTHIDFaceRect.top = "
				+ guideTHIDFaceRect.top + " guideTHIDFaceRect.right = " + guideTHIDFaceRect.right
				+ " guideTHIDFaceRect.bottom = " + guideTHIDFaceRect.bottom);
	}

	/**
	 * 实时数据流引导阶段质量检测
	 * @param guideTHIDFaceRect
	 * @param inDection
	 * @param isCheckLocation
	 * @return
	 */
	public static FaceDetect.THIDFaceQualityScore qualityCheckForGuide(FaceDetect.THIDFaceRect guideTHIDFaceRect,
																	   byte[] inDection,
																	   boolean isCheckLocation) {

		// Streaming version: converts a UVC YUV frame to ARGB and then to gray at a fixed 480x640,
		// detects faces and scores rect[0]. It returns the score directly when isCheckLocation is
		// false; otherwise it returns null on failure and the score after a frame whose face lies
		// inside the guide rect.
		int width = 0;
		int height =  0;
		byte[] argb = null;
		// Without the UVC library the frame cannot be turned into argb, so it is not scored.
		if(UvcInputAPI.isSoLoaded) {
			width = 480;
			height =  640;
			// FileUtils supplies the ARGB buffer, which UVCYuvtoRgb writes the converted frame
			// into.
			argb = FileUtils.getByteForUVCYuvtoRgb();
			UvcInputAPI.UVCYuvtoRgb(width, height, inDection, argb);
		}else{
			return null;
		}

		byte[] gray = new byte[width * height];
		mFaceDetect.ARGBtoGray(argb,gray, 480, 640);

		FaceLiveDetectWrapper.RetValueFromAlgo result = new FaceLiveDetectWrapper.RetValueFromAlgo();
		// The liveness result is used below only to treat BadContinuity as a failed guide frame;
		// the call also overwrites the shared rect and point.
		mFaceLiveDetectWrapper.liveDetecting(inDection, result, rect, point);

		// 再进行人脸检测
		Rect fullRect = new Rect();
		fullRect.left = 0;
		fullRect.top = 0;
		fullRect.right = 480;
		fullRect.bottom = 640;

		int[] faceNum = {20};
		// Replaces the shared static rect with a new 20-slot array, so later getRect and
		// startLiveDetect calls use these objects.
		rect = new FaceDetect.THIDFaceRect[20];
		for (int i = 0; i < 20; i++) {
			rect[i] = new FaceDetect.THIDFaceRect();
		}
		mFaceDetect.THIDFaceDetectVer(1, gray, 480, 640, fullRect, 40, 480,
				rect, faceNum);

		FaceDetect.THIDFaceQualityScore scoreTmp = new FaceDetect.THIDFaceQualityScore();
		// Scores rect[0] before faceNum is checked, so with isCheckLocation false the caller gets
		// the score with no face-count check.
		int[] tFaceRect = {rect[0].left,rect[0].top,rect[0].right,rect[0].bottom};
		mFaceDetect.THIDGetFaceQualityFast(gray, tFaceRect,scoreTmp, 480, 640);
		if(!isCheckLocation){
			return scoreTmp;
		}

		// A frame the liveness call reports as BadContinuity takes the same path as a frame with
		// no face.
		if (faceNum[0] > 0 && LiveDetect.THIDMovementLiveState.BadContinuity != result.movementLiveState) {
			int left;
			int top;
			int right;
			int bottom;
			// 兼容移动端坐标转换
			left = 480 - rect[0].right;
			right = 480 - rect[0].left;
			top = rect[0].top;
			bottom = rect[0].bottom;

			if (guideTHIDFaceRect.left <= left && guideTHIDFaceRect.top <= top
					&& guideTHIDFaceRect.right >= right && guideTHIDFaceRect.bottom >= bottom) {

				// The only light test here is brightMean above 0; 0 or less counts as
				// underexposure and breaks the run.
				if (scoreTmp.brightMean > 0) {
					if (null != qualityCheckValidCallback) {
						qualityCheckValidCallback.onQualityCheckValid();
					}
					guidePassNum++;
				} else {
					guidePassNum = 0;
					if (null != underExposureCallback) {
						underExposureCallback.onUnderExposure();
					}
				}

				// Same run rule as the file-based version; an underexposed frame resets the count
				// yet still returns its score.
				if(guidePassNum >= ValueUtils.getThresholdFacesNum()){
					guidePassNum = 0;
					Log.e("result", "引导通过");
					if (null != qualityCheckSucessCallback) {
						qualityCheckSucessCallback.onQualityCheckSucess();
					}
				}
			} else {
				guidePassNum = 0;
				Log.e("result", "引导不通过，矩形框不在指定范围内");
				if (null != qualityCheckFailCallback) {
					qualityCheckFailCallback.onQualityCheckFail();
				}
				return null;
			}
		} else {
			guidePassNum = 0;
			Log.e("result", "引导不通过，无人脸");
			if (null != qualityCheckFailCallback) {
				qualityCheckFailCallback.onQualityCheckFail();
			}
			return null;
		}
		return scoreTmp;
	}

	/**
	 * 图像质量判断
	 *
	 * @param callback
	 * @return 检测到的人脸数
	 */
	@Deprecated
	public static int qualityCheck(QualityCheckCallback callback) {
		// Loads the best saved picture, detects faces, crops the first face when cutting is
		// enabled or reloads the whole picture otherwise, and logs its light levels. Returns the
		// detected face count, or 0 if the picture cannot be loaded.
		Bitmap bitmap = FileUtils.getBitmapByPathAndScale(FileUtils.getBestPicPathForSdcard(),1);
		if(bitmap == null){
			return 0;
		}
		int width = bitmap.getWidth(), height = bitmap.getHeight();
		byte[] imgData = bitmapToGrayByteArray(bitmap, width, height);
		System.gc();

		Rect fullRect = new Rect();
		fullRect.left = 0;
		fullRect.top = 0;
		fullRect.right = width;
		fullRect.bottom = height;

		int[] faceNum = {20};
		FaceDetect.THIDFaceRect[] rect = new FaceDetect.THIDFaceRect[20];
		for (int i = 0; i < 20; i++) {
			rect[i] = new FaceDetect.THIDFaceRect();
		}
		int i = mFaceDetect.THIDFaceDetectVer(1, imgData, width, height, fullRect, 40,
				width, rect, faceNum);
		LogUtil.i(TAG, "197 faceDetectSDK nRet=" + i + "FaceNum=" + faceNum
				+ " rect[0].left = " + rect[0].left + " rect[0].top = "
				+ rect[0].top + " rect[0].right = " + rect[0].right
				+ " rect[0].bottom = " + rect[0].bottom);

		if (faceNum[0] > 0) {
			Bitmap mBitmap;
			// isCuttable decides whether light is measured on the face crop or on the full
			// picture.
			if (ValueUtils.isCuttable())
				mBitmap = FileUtils.getCutImage(
						FileUtils.getBestPicPathForSdcard(), rect[0]);
			else {
				mBitmap = FileUtils.getBitmapByPathAndScale(FileUtils.getBestPicPathForSdcard(),1);
			}

			int mWidth = mBitmap.getWidth(), mHeight = mBitmap.getHeight();
			byte[] mImageData = bitmapToGrayByteArray(mBitmap, mWidth,
					mHeight);

			float[] brightMean = { 0 };
			float[] variance = { 0 };
			float[] overExposure = { 0 };
			float[] underExposure = { 0 };

			mIllumineDetect.THIDIllumineDetect(mImageData, mWidth, mHeight, brightMean,
					variance, overExposure, underExposure);
			LogUtil.i(TAG, "平均=" + brightMean[0] + "方差=" + variance[0] + "\n过曝="
					+ overExposure[0] + " 欠曝=" + underExposure[0]);


			// ARGB像素转为RGB
			ByteBuffer buffer = ByteBuffer.allocate(bitmap.getWidth()
					* bitmap.getHeight() * 4);
			bitmap.copyPixelsToBuffer(buffer);
			byte[] dst = buffer.array();
			byte[] rgbPic = new byte[bitmap.getWidth() * bitmap.getHeight() * 3];

			// For each pixel j, the first 3 of its 4 bytes go to the RGB array: pixel 2 copies
			// bytes 8 to 10 into 6 to 8.
			for (int j = 0; j < bitmap.getWidth() * bitmap.getHeight(); j++) {
				System.arraycopy(dst, j * 4, rgbPic, j * 3, 3);
			}

			mBitmap.recycle();
		}
		bitmap.recycle();
		System.gc();
		return faceNum[0];
	}

	/**
	 * 获取剪切后的bitmap
	 * @param path
	 * @return
	 */
	public static Bitmap getCuttedBitmap(String path){
		// Loads the file, converts it to gray, detects faces and crops the first one with
		// getCutImage. Returns null if the file does not load or no face is found; in debug mode,
		// the gray data and the crop are also saved.
		Bitmap bitmap = FileUtils.getBitmapByPath(path);
		if(bitmap == null){
			return null;
		}
		int width = bitmap.getWidth(), height = bitmap.getHeight();
		byte[] imgData = bitmapToGrayByteArray(bitmap, width, height);
		if (ValueUtils.isDebug()) {
			FileUtils.saveImageByByteAndPath(imgData,"/sdcard/raw_pic");
		}

		Rect fullRect = new Rect();
		fullRect.left = 0;
		fullRect.top = 0;
		fullRect.right = width;
		fullRect.bottom = height;

		int[] faceNum = {20};
		FaceDetect.THIDFaceRect[] rect = new FaceDetect.THIDFaceRect[20];
		for (int i = 0; i < 20; i++) {
			rect[i] = new FaceDetect.THIDFaceRect();
		}
		mFaceDetect.THIDFaceDetectVer(1, imgData, width, height, fullRect, 40,
				width, rect, faceNum);
		Bitmap mBitmap = null;
		if (faceNum[0] > 0) {
			LogUtil.i(TAG, " +++ 341 ++++ faceNum[0] = " + faceNum[0]);
			mBitmap = FileUtils.getCutImage(path, rect[0]);

			if(ValueUtils.isDebug()){
				FileUtils.bitmapToJpeg(mBitmap,"/sdcard/Pictures/1.jpg");
			}
		}
		bitmap.recycle();
		return mBitmap;
	}

	/**
	 * 对单张图片进行活体检测，返回算法结果
	 * @param bitmap
	 * @return
	 */
	public static int liveDetectForCheck(Bitmap bitmap) {
		// Converts the bitmap to gray and hands it to jniLiveDetectProcess with a 34-int method
		// array whose slot 0 is 1. Returns method[2] as it stands after the call, which is 0 if
		// the call left it as set here; a null bitmap also returns 0.
		if(bitmap == null){
			return 0;
		}
		int width = bitmap.getWidth(), height = bitmap.getHeight();
		byte[] imgData = bitmapToGrayByteArray(bitmap, width, height);

		Rect fullRect = new Rect();
		fullRect.left = 0;
		fullRect.top = 0;
		fullRect.right = width;
		fullRect.bottom = height;

		FaceDetect.THIDFaceRect[] rect = new FaceDetect.THIDFaceRect[20];
		for (int i = 0; i < 20; i++) {
			rect[i] = new FaceDetect.THIDFaceRect();
		}

		int[] method = new int[34];
		method[0] = 1;
		method[1] = 0;
		method[2] = 0;
		FaceLiveDetect.jniLiveDetectProcess(imgData, method);


		return method[2];
	}

	private static byte[] bitmapToGrayByteArray(Bitmap bitmap, int width,
												int height) {
		// Assumes 4 bytes per pixel. A 480x640 bitmap needs a 1,228,800-byte buffer and gives
		// 307,200 gray bytes, one per pixel.
		ByteBuffer buffer = ByteBuffer.allocate(width * height * 4);
		bitmap.copyPixelsToBuffer(buffer);
		byte[] rgbPic = buffer.array();
		byte[] imgData = new byte[width * height];
		mFaceDetect.ARGBtoGray(rgbPic, imgData, width, height);
		System.gc();
		return imgData;
	}

	public static void liveDetectSetMethod(int[] method){
		// The current action is recorded even when the wrapper is null, so getCurActionIndex and
		// the gaze shortcut follow it either way.
		LogUtil.i(TAG, "328  methodIdx[0] = " + method[0]);

		if(ACTION_IDLE == method[0])
			isActioned = true;
		else
			isActioned = false;

		LiveDetectHelper.setCurActionIndex(method[0]);
		if(mFaceLiveDetectWrapper != null){
			mFaceLiveDetectWrapper.liveDetectSetMethod(method);
		}else{
			LogUtil.i(TAG, "mFaceLiveDetectWrapper is null");
		}

	}

	public static FaceLiveDetectWrapper getmFaceLiveDetectWrapper() {
		return mFaceLiveDetectWrapper;
	}

	public static void setmFaceLiveDetectWrapper(
			FaceLiveDetectWrapper mFaceLiveDetectWrapper) {
		LiveDetectHelper.mFaceLiveDetectWrapper = mFaceLiveDetectWrapper;
	}

	/**
	 * 截取bitmap中指定人脸
	 * @param mBitmap
	 * @param rect
	 * @return
	 */
	private static Bitmap getFaceCutImage(Bitmap mBitmap, FaceDetect.THIDFaceRect rect) {
		// Enlarges the face rect to 1.2 times its width and 1.5 times its height, shifts it up 10
		// px, then moves it back inside the bitmap. Rect 100,100,200,200 gives offset 25, top 65,
		// bottom 215, left 90 and right 210, a 120x150 crop.
		if(mBitmap == null || rect == null){
			return null;
		}
		int left = rect.left, top = rect.top, right = rect.right, bottom = rect.bottom;

		// These copies are used only for the log line.
		int t = rect.top, b = rect.bottom, l = rect.left, r = rect.right;

		LogUtil.i("info", "人脸特征框t="+t + "b="+b + "l="+l + "r=" +r);
		int width = right -left;
		int height = bottom - top;

		// Clamping uses the bitmap's real size.
		int n_newWidth = mBitmap.getWidth();
		int n_newHeight = mBitmap.getHeight();



		int rxleft = (int) (width * 1.2);
		int ryleft = (int) (height * 1.5);

		int offset = (ryleft - height) / 2;

		top = top - offset - 10;
		bottom = bottom + offset - 10;

		int offsetxlft = (rxleft - width) / 2;

		left = left - offsetxlft;
		right = right + offsetxlft;

		// A crop that starts above the image is pinned to top 0 with height ryleft: top 10 and
		// bottom 110 give -25, which becomes top 0 and bottom 150.
		if (top < 0) {
			top = 0;
			bottom = ryleft;
		}
		if (bottom > n_newHeight) {
			bottom = n_newHeight;
			// Simplifies to bottom minus ryleft, keeping the full height against the lower edge:
			// bitmap height 640 and ryleft 150 give top 490; the top is clamped to 0 if the image
			// is shorter.
			top = top - (top + ryleft - bottom);
			if (top < 0) {
				top = 0;
			}
		}
		if (left < 0) {
			left = 0;
			right = rxleft;
		}
		// Same rule for the right edge, keeping width rxleft where the image allows.
		if (right > n_newWidth) {
			right = n_newWidth;
			left = left - (left + rxleft - right);
			if (left < 0) {
				left = 0;
			}
		}
		return Bitmap.createBitmap(mBitmap, left, top, right - left, bottom - top);
	}

	public static boolean faceClipping(Bitmap mBitmap,String path){
		// Converts the bitmap to gray and detects faces; an all-zero first rect is taken as no
		// face and returns false. Otherwise the first face is cropped with getFaceCutImage, saved
		// to path and true is returned.
		ByteBuffer buffer = ByteBuffer.allocate(mBitmap.getWidth()
				* mBitmap.getHeight() * 4);
		mBitmap.copyPixelsToBuffer(buffer);
		byte[] rgbPic = buffer.array();
		byte[] dst = new byte[mBitmap.getWidth() *  mBitmap.getHeight()];
		mFaceDetect.ARGBtoGray(rgbPic, dst, mBitmap.getWidth(), mBitmap.getHeight());

		Rect fullRect = new Rect();
		fullRect.left = 0;
		fullRect.top = 0;
		fullRect.right = mBitmap.getWidth();
		fullRect.bottom = mBitmap.getHeight();

		int[] faceNum = {20};
		FaceDetect.THIDFaceRect[] rect = new FaceDetect.THIDFaceRect[20];
		for (int i = 0; i < 20; i++) {
			rect[i] = new FaceDetect.THIDFaceRect();
		}
		mFaceDetect.THIDFaceDetectVer(1, dst,  mBitmap.getWidth(),  mBitmap.getHeight(), fullRect, 40,
                mBitmap.getWidth(), rect, faceNum);

		int left = rect[0].left, top = rect[0].top, right = rect[0].right, bottom = rect[0].bottom;
		if (left == 0 && top == 0 && right == 0 && bottom == 0) {
			return false;
		}else{
			int a = rect[0].left;
		}
		FileUtils.savePicBySizeAndPath(getFaceCutImage(mBitmap, rect[0]),6,path);
		System.gc();
		return true;
	}

	/**
	 * Read by startLiveDetect's pass check; nothing here clears it, so it stays set across actions
	 * until set again.
	 */
	public static void setGazeSucceed(boolean gazeSucceed) {
		LiveDetectHelper.gazeSucceed = gazeSucceed;
	}

	public static boolean isGazeSucceed() {
		return gazeSucceed;
	}

	public static void resetGuilderCount(){
		// Lets the caller restart the guide run, for example when the guide rect changes.
		guidePassNum = 0;
	}

	@Deprecated
	public static void unInitSdk(){
	}

}
