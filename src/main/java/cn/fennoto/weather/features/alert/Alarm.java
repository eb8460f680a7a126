package cn.fennoto.weather.features.alert;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Set;
import java.util.TreeSet;

/**
 * One alarm as stored by Database. It travels between the screens and AlarmAlertBroadcastReciever
 * as a Serializable extra ("alarm", "cn.fennoto.weatherto_clock_set").
 * <p>
 * A new alarm is active, repeats, rings now (until a time is set), has no days, an empty name,
 * EASY difficulty, vibrate off and no music. An id below 1 means it is not stored yet.
 */
public class Alarm implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Days of the week in Calendar order, Sunday first: values()[Calendar.DAY_OF_WEEK - 1] is that
     * day, and the ordinal is the index of its check box in the week row of ClockSetActivity.
     * toString gives the name shown in the alarm list.
     */
    public enum Day {
        SUNDAY("周日"),
        MONDAY("周一"),
        TUESDAY("周二"),
        WEDNESDAY("周三"),
        THURSDAY("周四"),
        FRIDAY("周五"),
        SATURDAY("周六");

        private final String name;

        Day(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Ring way: EASY rings (sound or weather speech), MEDIUM only vibrates, HARD vibrates and
     * rings. ClockRingActivity compares toString with "Easy" and "Medium".
     */
    public enum Difficulty {
        EASY("Easy"),
        MEDIUM("Medium"),
        HARD("Hard");

        private final String name;

        Difficulty(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    private int id;
    private boolean alarmActive = true;
    private Calendar alarmTime = Calendar.getInstance();
    private Set<Day> days = new TreeSet<>();
    private boolean alarmRepeat = true;
    private String alarmName = "";
    private Difficulty difficulty = Difficulty.EASY;
    private boolean vibrate = false;
    private String music;

    public Alarm() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean getAlarmActive() {
        return alarmActive;
    }

    public void setAlarmActive(boolean alarmActive) {
        this.alarmActive = alarmActive;
    }

    /**
     * The time as set; only its hour and minute count for a repeating alarm.
     */
    public Calendar getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(Calendar alarmTime) {
        this.alarmTime = alarmTime;
    }

    /**
     * Sets today's date at the given "HH:mm", e.g. "06:00", with seconds 0.
     */
    public void setAlarmTime(String alarmTime) {
        String[] parts = alarmTime.split(":");
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
        c.set(Calendar.MINUTE, Integer.parseInt(parts[1]));
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        this.alarmTime = c;
    }

    /**
     * The days in week order, Sunday first.
     */
    public Day[] getDays() {
        return days.toArray(new Day[days.size()]);
    }

    public void addDay(Day day) {
        days.add(day);
    }

    public void removeDay(Day day) {
        days.remove(day);
    }

    public boolean getAlarmRepeat() {
        return alarmRepeat;
    }

    public void setAlarmRepeat(boolean alarmRepeat) {
        this.alarmRepeat = alarmRepeat;
    }

    public String getAlarmName() {
        return alarmName;
    }

    public void setAlarmName(String alarmName) {
        this.alarmName = alarmName;
    }

    public Difficulty getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    /**
     * True when the alarm plays music rather than speaking the weather (ClockSetActivity stores
     * the music choice this way).
     */
    public boolean getVibrate() {
        return vibrate;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    /**
     * Uri of the chosen music; null or "empty" means the built-in tone.
     */
    public String getMusic() {
        return music;
    }

    public void setMusic(String music) {
        this.music = music;
    }

    /**
     * The next time after now at which this alarm rings, at its hour and minute with seconds 0.
     * A repeating alarm rings on its days only (any day while it has none); a one-off alarm rings
     * at the next occurrence of its hour and minute, today or tomorrow.
     */
    public Calendar getNextAlarmTime() {
        Calendar now = Calendar.getInstance();
        Calendar next = Calendar.getInstance();
        next.set(Calendar.HOUR_OF_DAY, alarmTime.get(Calendar.HOUR_OF_DAY));
        next.set(Calendar.MINUTE, alarmTime.get(Calendar.MINUTE));
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        // Eight days cover today before the time, the six days after, and the same weekday again.
        for (int i = 0; i < 8; i++) {
            if (next.after(now)) {
                Day day = Day.values()[next.get(Calendar.DAY_OF_WEEK) - 1];
                if (!alarmRepeat || days.isEmpty() || days.contains(day)) {
                    return next;
                }
            }
            next.add(Calendar.DAY_OF_MONTH, 1);
        }
        return next;
    }
}
