/*
 * Stand-in for the HTJC liveness SDK's ValueUtils (com.livedetect, not served by any registry): the
 * settings of a liveness session. The SDK reads them from its own configuration (XmlParserHelper);
 * the stand-in has no vendor configuration, so these are its fixed defaults: two of the actions
 * shake (1), nod (2), open mouth (7) and blink (9) in random order, 8 ms per thousandth of the
 * per-action progress bar (8 s an action), a guide stage, and no watermark or PGP wrapping.
 */
package com.livedetect.data;

public class ValueUtils {

    private static boolean debug;

    private static String actions = "1,2,7,9";
    private static boolean randomable = true;
    private static String selectActionsNum = "2";
    private static String anctionNumber = "2";
    private static int singleActionDectTime = 8;
    private static int maxImgNum = 3;
    private static boolean needGuide = true;
    private static boolean needCheck = true;
    private static boolean distingguishReason = true;
    private static boolean waterable = false;
    private static String waterTitle = "";
    private static String waterPositions = "";
    private static boolean addRectable = false;
    private static boolean pgpSaveSdcard = false;
    private static boolean cuttable = true;

    private static int processMaxFrames = 30;
    private static int maxEyeDis = 200;
    private static int curProcessMaxNum = 30;
    private static int frameScale = 1;
    private static int activeMovementScale = 10;
    private static int unActiveMovementScale = 10;
    private static int noFaceNum = 30;
    private static boolean noFaceInterrupted = true;
    private static int multiFaceNum = 30;
    private static boolean multiFaceInterrupted = true;
    private static float thresholdBrightMeanMin = 60f;
    private static float thresholdBrightMeanMax = 200f;
    private static float thresholdUnderExposure = 0.3f;
    private static float thresholdOverExposure = 0.3f;
    private static int thresholdFacesNum = 3;

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean debug) {
        ValueUtils.debug = debug;
    }

    /** The action ids, comma separated. */
    public static String getActions() {
        return actions;
    }

    public static boolean isRandomable() {
        return randomable;
    }

    /** How many of the actions a session asks for; "-1" for all. */
    public static String getSelectActionsNum() {
        return selectActionsNum;
    }

    public static String getAnctionNumber() {
        return anctionNumber;
    }

    /** Milliseconds per thousandth of an action's progress bar; 0 turns the time limit off. */
    public static int getSingleActionDectTime() {
        return singleActionDectTime;
    }

    /** How many best front-face frames are kept. */
    public static int getMaxImgNum() {
        return maxImgNum;
    }

    public static boolean isNeedGuide() {
        return needGuide;
    }

    public static boolean isNeedCheck() {
        return needCheck;
    }

    /** Whether a failure reports its reason (rather than one general reason). */
    public static boolean isDistingguishReason() {
        return distingguishReason;
    }

    public static boolean isWaterable() {
        return waterable;
    }

    public static String getWaterTitle() {
        return waterTitle;
    }

    /** "x,y" of the watermark text. */
    public static String getWaterPositions() {
        return waterPositions;
    }

    public static boolean isAddRectable() {
        return addRectable;
    }

    public static boolean isPgpSaveSdcard() {
        return pgpSaveSdcard;
    }

    /** Whether face pictures are cut to the face box. */
    public static boolean isCuttable() {
        return cuttable;
    }

    public static int getProcessMaxFrames() {
        return processMaxFrames;
    }

    public static int getMaxEyeDis() {
        return maxEyeDis;
    }

    public static int getCurProcessMaxNum() {
        return curProcessMaxNum;
    }

    public static int getFrameScale() {
        return frameScale;
    }

    public static int getActiveMovementScale() {
        return activeMovementScale;
    }

    public static int getUnActiveMovementScale() {
        return unActiveMovementScale;
    }

    /** Frames without a face tolerated before the no-face callback. */
    public static int getNoFaceNum() {
        return noFaceNum;
    }

    public static boolean isNoFaceInterrupted() {
        return noFaceInterrupted;
    }

    public static int getMultiFaceNum() {
        return multiFaceNum;
    }

    public static boolean isMultiFaceInterrupted() {
        return multiFaceInterrupted;
    }

    public static float getThresholdBrightMeanMin() {
        return thresholdBrightMeanMin;
    }

    public static float getThresholdBrightMeanMax() {
        return thresholdBrightMeanMax;
    }

    public static float getThresholdUnderExposure() {
        return thresholdUnderExposure;
    }

    public static float getThresholdOverExposure() {
        return thresholdOverExposure;
    }

    /** Good guide frames in a row needed to pass the guide stage. */
    public static int getThresholdFacesNum() {
        return thresholdFacesNum;
    }
}
