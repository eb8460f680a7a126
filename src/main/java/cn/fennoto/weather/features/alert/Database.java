/*
 * Keeps Alarm objects in one SQLite table through static methods that share one helper instance
 * and one writable database opened on first use. init makes the helper, getDatabase opens the
 * connection lazily, and create, update, deleteEntry and getAll all go through getDatabase.
 * toValues writes the row format and getAll reads it back, so a column added to one must be added
 * to the other. deactivate clears both statics, so init must run again before the next call, or
 * getDatabase meets a null instance.
 */
package cn.fennoto.weather.features.alert;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The stored alarms, one row per Alarm in the SQLite table "alarm". Callers call init before each
 * use and deactivate when their screen stops; deactivate closes the database, and the next init
 * opens it again.
 */
public class Database extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "alarm.db";
    private static final int DATABASE_VERSION = 1;

    private static final String ALARM_TABLE = "alarm";
    private static final String COLUMN_ALARM_ID = "_id";
    private static final String COLUMN_ALARM_ACTIVE = "alarm_active";
    /** Milliseconds of Alarm.getAlarmTime. */
    private static final String COLUMN_ALARM_TIME = "alarm_time";
    /** Day names joined with commas, e.g. "MONDAY,FRIDAY". */
    private static final String COLUMN_ALARM_DAYS = "alarm_days";
    private static final String COLUMN_ALARM_REPEAT = "alarm_repeat";
    private static final String COLUMN_ALARM_DIFFICULTY = "alarm_difficulty";
    private static final String COLUMN_ALARM_NAME = "alarm_name";
    private static final String COLUMN_ALARM_VIBRATE = "alarm_vibrate";
    private static final String COLUMN_ALARM_MUSIC = "alarm_music";

    /**
     * Shared by every caller in the process. init keeps an existing instance, so the first context
     * given is used until deactivate clears it.
     */
    private static Database instance = null;
    private static SQLiteDatabase database = null;

    private Database(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static void init(Context context) {
        if (null == instance) {
            // The application context is passed so the static helper holds no reference to the
            // calling activity.
            instance = new Database(context.getApplicationContext());
        }
    }

    private static SQLiteDatabase getDatabase() {
        if (null == database) {
            database = instance.getWritableDatabase();
        }
        return database;
    }

    public static void deactivate() {
        if (null != database && database.isOpen()) {
            database.close();
        }
        // Both fields are reset even when the database was already closed, so the next init and
        // getDatabase start from nothing.
        database = null;
        instance = null;
    }

    /**
     * Stores a new alarm and gives it the id of its row.
     */
    public static long create(Alarm alarm) {
        long id = getDatabase().insert(ALARM_TABLE, null, toValues(alarm));
        // insert returns -1 when the row can't be written, and that value then becomes the id;
        // Alarm treats an id below 1 as not stored.
        alarm.setId((int) id);
        return id;
    }

    public static int update(Alarm alarm) {
        // Matches by id only. An alarm that was never created (id 0) matches no row, since
        // AUTOINCREMENT ids start at 1, and 0 is returned.
        return getDatabase().update(ALARM_TABLE, toValues(alarm), COLUMN_ALARM_ID + " = ?",
                new String[]{String.valueOf(alarm.getId())});
    }

    public static int deleteEntry(Alarm alarm) {
        return getDatabase().delete(ALARM_TABLE, COLUMN_ALARM_ID + " = ?",
                new String[]{String.valueOf(alarm.getId())});
    }

    /**
     * Every stored alarm, in the order they were created.
     */
    public static List<Alarm> getAll() {
        List<Alarm> alarms = new ArrayList<>();
        Cursor cursor = getDatabase().query(ALARM_TABLE, null, null, null, null, null,
                COLUMN_ALARM_ID + " ASC");
        try {
            while (cursor.moveToNext()) {
                Alarm alarm = new Alarm();
                // Columns are found by name, so reading does not depend on their order in the
                // CREATE statement.
                alarm.setId(cursor.getInt(cursor.getColumnIndex(COLUMN_ALARM_ID)));
                alarm.setAlarmActive(cursor.getInt(cursor.getColumnIndex(COLUMN_ALARM_ACTIVE)) == 1);
                Calendar time = Calendar.getInstance();
                time.setTimeInMillis(cursor.getLong(cursor.getColumnIndex(COLUMN_ALARM_TIME)));
                alarm.setAlarmTime(time);
                String days = cursor.getString(cursor.getColumnIndex(COLUMN_ALARM_DAYS));
                // toValues writes an empty text for an alarm without days. That is skipped here,
                // because splitting it would give one empty name that Day.valueOf rejects.
                if (!TextUtils.isEmpty(days)) {
                    for (String day : days.split(",")) {
                        // Names must be Day constant names as written by toValues, e.g.
                        // "MONDAY,FRIDAY" gives MONDAY and FRIDAY.
                        alarm.addDay(Alarm.Day.valueOf(day));
                    }
                }
                alarm.setAlarmRepeat(cursor.getInt(cursor.getColumnIndex(COLUMN_ALARM_REPEAT)) == 1);
                // Difficulty is stored with name(), not toString, so "EASY" rather than "Easy" is
                // what valueOf gets back.
                alarm.setDifficulty(Alarm.Difficulty.valueOf(
                        cursor.getString(cursor.getColumnIndex(COLUMN_ALARM_DIFFICULTY))));
                alarm.setAlarmName(cursor.getString(cursor.getColumnIndex(COLUMN_ALARM_NAME)));
                alarm.setVibrate(cursor.getInt(cursor.getColumnIndex(COLUMN_ALARM_VIBRATE)) == 1);
                alarm.setMusic(cursor.getString(cursor.getColumnIndex(COLUMN_ALARM_MUSIC)));
                alarms.add(alarm);
            }
        } finally {
            // Closing in finally releases the cursor even when a row read throws.
            cursor.close();
        }
        return alarms;
    }

    private static ContentValues toValues(Alarm alarm) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_ALARM_ACTIVE, alarm.getAlarmActive() ? 1 : 0);
        cv.put(COLUMN_ALARM_TIME, alarm.getAlarmTime().getTimeInMillis());
        StringBuilder days = new StringBuilder();
        // getDays returns the TreeSet's order, so the stored text is always Sunday-first, e.g.
        // FRIDAY added before MONDAY is still written "MONDAY,FRIDAY".
        for (Alarm.Day day : alarm.getDays()) {
            if (days.length() > 0) {
                days.append(",");
            }
            days.append(day.name());
        }
        cv.put(COLUMN_ALARM_DAYS, days.toString());
        cv.put(COLUMN_ALARM_REPEAT, alarm.getAlarmRepeat() ? 1 : 0);
        cv.put(COLUMN_ALARM_DIFFICULTY, alarm.getDifficulty().name());
        cv.put(COLUMN_ALARM_NAME, alarm.getAlarmName());
        cv.put(COLUMN_ALARM_VIBRATE, alarm.getVibrate() ? 1 : 0);
        cv.put(COLUMN_ALARM_MUSIC, alarm.getMusic());
        return cv;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created. Name and music are the only nullable
        // columns, which matches a new Alarm whose music is unset.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + ALARM_TABLE + " ( "
                + COLUMN_ALARM_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_ALARM_ACTIVE + " INTEGER NOT NULL, "
                + COLUMN_ALARM_TIME + " INTEGER NOT NULL, "
                + COLUMN_ALARM_DAYS + " TEXT NOT NULL, "
                + COLUMN_ALARM_REPEAT + " INTEGER NOT NULL, "
                + COLUMN_ALARM_DIFFICULTY + " TEXT NOT NULL, "
                + COLUMN_ALARM_NAME + " TEXT, "
                + COLUMN_ALARM_VIBRATE + " INTEGER NOT NULL, "
                + COLUMN_ALARM_MUSIC + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
