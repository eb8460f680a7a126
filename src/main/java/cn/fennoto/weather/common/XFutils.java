package cn.fennoto.weather.common;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;
import java.util.Locale;

/**
 * Speaks a text in Chinese with the platform's TextToSpeech. One text is spoken at a time across
 * the app: a new speaking call ends the one before, and the static isSpeaking and stopSpeaking
 * see and stop whichever is under way.
 */
public class XFutils {
    private static final String UTTERANCE_ID = "weather";
    /** Holds the audio focus while speaking; speech does not react to losing it. */
    private static final AudioManager.OnAudioFocusChangeListener FOCUS_LISTENER =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                }
            };

    private static TextToSpeech sTts;
    private static volatile boolean sSpeaking;
    private static AudioManager sAudioManager;

    private Context mContext;
    private boolean mRequestFocus;

    /**
     * @param requestFocus true asks other audio (e.g. music) to keep quiet while the text is
     *                     spoken; false speaks over whatever plays, as the alarm does over its own
     *                     ring tone
     */
    public XFutils(Context context, boolean requestFocus) {
        mContext = context.getApplicationContext();
        mRequestFocus = requestFocus;
    }

    /**
     * Starts the speech engine and speaks text once it is ready.
     */
    public void speaking(final String text) {
        stopSpeaking();
        final TextToSpeech[] holder = new TextToSpeech[1];
        // The engine reports a failed start from inside the constructor, before holder is set.
        final int[] earlyStatus = {Integer.MIN_VALUE};
        TextToSpeech tts = new TextToSpeech(mContext, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (holder[0] == null) {
                    earlyStatus[0] = status;
                } else {
                    onReady(holder[0], status, text);
                }
            }
        });
        synchronized (XFutils.class) {
            holder[0] = tts;
            sTts = tts;
            sSpeaking = true;
        }
        if (earlyStatus[0] != Integer.MIN_VALUE) {
            onReady(tts, earlyStatus[0], text);
        }
    }

    private void onReady(final TextToSpeech tts, int status, String text) {
        synchronized (XFutils.class) {
            // A stopSpeaking or a newer speaking call came first.
            if (tts != sTts) {
                tts.shutdown();
                return;
            }
        }
        if (status != TextToSpeech.SUCCESS) {
            DeviceUtil.Log("tts init failed " + status);
            release(tts);
            return;
        }
        tts.setLanguage(Locale.CHINA);
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                release(tts);
            }

            @Override
            public void onError(String utteranceId) {
                release(tts);
            }
        });
        if (mRequestFocus) {
            AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            audioManager.requestAudioFocus(FOCUS_LISTENER, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
            sAudioManager = audioManager;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, UTTERANCE_ID);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, UTTERANCE_ID);
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, params);
        }
    }

    /**
     * True from a speaking call until its text has been spoken or stopped.
     */
    public static boolean isSpeaking() {
        return sSpeaking;
    }

    public static synchronized void stopSpeaking() {
        if (sTts != null) {
            sTts.stop();
            release(sTts);
        }
    }

    /**
     * Shuts tts down if it is still the current speaker, and gives back the audio focus.
     */
    private static synchronized void release(TextToSpeech tts) {
        if (tts != sTts) {
            return;
        }
        tts.shutdown();
        sTts = null;
        sSpeaking = false;
        if (sAudioManager != null) {
            sAudioManager.abandonAudioFocus(FOCUS_LISTENER);
            sAudioManager = null;
        }
    }
}
