package cn.fennoto.weather.common;

import org.greenrobot.eventbus.EventBus;

/**
 * One result carried over the default EventBus. message names the kind of result ("city",
 * "cityview", "rank_city", "isFirst", "photoUpload", "UploadInfo") and obj holds its value, whose
 * type the subscriber knows from the message.
 */
public class EventMessage {
    public String message;
    public Object obj;

    public EventMessage(Object obj, String message) {
        this.obj = obj;
        this.message = message;
    }

    /**
     * Posts on the calling thread; subscribers declared with the default thread mode run there.
     */
    public static void sendMessage(Object obj, String message) {
        EventBus.getDefault().post(new EventMessage(obj, message));
    }
}
