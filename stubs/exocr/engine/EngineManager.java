/*
 * Stand-in for the exocr OCR engine's EngineManager (exocr, a camera OCR SDK not served by any
 * registry): the engine start-up call the ID-card scanner needs. It only records that the engine
 * was started; the stand-in scanners need no engine files.
 */
package exocr.engine;

import android.content.Context;

public class EngineManager {

    private static final EngineManager INSTANCE = new EngineManager();

    private boolean initialised;

    public static EngineManager getInstance() {
        return INSTANCE;
    }

    public boolean initEngine(Context context) {
        initialised = context != null;
        return initialised;
    }
}
