/*
 * Stand-in for the dravelin image-format library (com.dravelin.matching.UvcInputAPI, native code
 * not served by any registry), done in plain Java on NV21 camera frames: turning and mirroring a
 * frame in place, flipping it upside down, and converting it to RGBA. isSoLoaded stays false: the
 * native library is not here.
 */
package com.dravelin.matching;

public class UvcInputAPI {

    public static boolean isSoLoaded = false;

    /** Turns the width x height frame clockwise by rotate degrees (0/90/180/270), then mirrors it when mirror is 1. */
    public static void UVCYuvSPMirror(int width, int height, byte[] nv21, int rotate, int mirror) {
        if (nv21 == null || nv21.length < width * height * 3 / 2) {
            return;
        }
        byte[] src = nv21.clone();
        boolean sideways = rotate == 90 || rotate == 270;
        int outW = sideways ? height : width;
        int outH = sideways ? width : height;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int[] p = turn(x, y, width, height, rotate);
                int nx = mirror == 1 ? outW - 1 - p[0] : p[0];
                nv21[p[1] * outW + nx] = src[y * width + x];
            }
        }
        int frame = width * height;
        int cw = width / 2;
        int ch = height / 2;
        int outCw = outW / 2;
        for (int y = 0; y < ch; y++) {
            for (int x = 0; x < cw; x++) {
                int[] p = turn(x, y, cw, ch, rotate);
                int nx = mirror == 1 ? outCw - 1 - p[0] : p[0];
                int to = frame + (p[1] * outCw + nx) * 2;
                int from = frame + (y * cw + x) * 2;
                nv21[to] = src[from];
                nv21[to + 1] = src[from + 1];
            }
        }
    }

    private static int[] turn(int x, int y, int w, int h, int rotate) {
        switch (rotate) {
            case 90:
                return new int[]{h - 1 - y, x};
            case 180:
                return new int[]{w - 1 - x, h - 1 - y};
            case 270:
                return new int[]{y, w - 1 - x};
            default:
                return new int[]{x, y};
        }
    }

    /** Turns the frame upside down (180 degrees), in place. */
    public static void UVCYuvFlip(int width, int height, byte[] nv21) {
        int frame = width * height;
        if (nv21 == null || nv21.length < frame * 3 / 2) {
            return;
        }
        for (int i = 0, j = frame - 1; i < j; i++, j--) {
            byte t = nv21[i];
            nv21[i] = nv21[j];
            nv21[j] = t;
        }
        int pairs = frame / 4;
        for (int i = 0, j = pairs - 1; i < j; i++, j--) {
            int a = frame + 2 * i;
            int b = frame + 2 * j;
            byte v = nv21[a];
            byte u = nv21[a + 1];
            nv21[a] = nv21[b];
            nv21[a + 1] = nv21[b + 1];
            nv21[b] = v;
            nv21[b + 1] = u;
        }
    }

    /** NV21 frame to RGBA bytes (4 per pixel). */
    public static void UVCYuvtoRgb(int width, int height, byte[] nv21, byte[] rgba) {
        int frame = width * height;
        if (nv21 == null || rgba == null || nv21.length < frame * 3 / 2 || rgba.length < frame * 4) {
            return;
        }
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int lum = (nv21[y * width + x] & 0xFF) - 16;
                int uv = frame + (y / 2) * width + (x & ~1);
                int v = (nv21[uv] & 0xFF) - 128;
                int u = (nv21[uv + 1] & 0xFF) - 128;
                int c = Math.max(0, lum) * 1192;
                int r = clamp((c + 1634 * v) >> 10);
                int g = clamp((c - 833 * v - 400 * u) >> 10);
                int b = clamp((c + 2066 * u) >> 10);
                int o = (y * width + x) * 4;
                rgba[o] = (byte) r;
                rgba[o + 1] = (byte) g;
                rgba[o + 2] = (byte) b;
                rgba[o + 3] = (byte) 0xFF;
            }
        }
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }
}
