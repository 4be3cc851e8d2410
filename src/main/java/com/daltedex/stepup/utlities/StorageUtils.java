/*
 * Static helpers for dates, step counts and leaderboard data. The public SimpleDateFormat fields
 * are shared and mutable: getTimeString and getTypeAdapter set their time zone, and that zone
 * stays for every later user of the same field. Day comparisons work from local midnights and
 * divide by a 24-hour day. Lookups that find nothing return null or the NO_STEP_VALUE sentinel.
 */
package com.daltedex.stepup.utlities;

import com.daltedex.stepup.Utlities.SimpleDateFormatTypeAdapter;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.TypeAdapter;
import com.daltedex.stepup.stepmodel.DayType;
import com.daltedex.stepup.stepmodel.FriendInformation;
import com.daltedex.stepup.stepmodel.GroupData;
import com.daltedex.stepup.stepmodel.StepUpResponse;
import com.daltedex.stepup.stepmodel.StepsHistory;
import com.daltedex.stepup.stepmodel.UserData;
import com.daltedex.stepup.stepmodel.userhistory.DailyStepInformation;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class StorageUtils {
    public static final String STEPS_CHANGED_EVENT = "StepsChanged";
    /**
     * Sentinel the step lookups return when the list is null or holds no matching user;
     * NO_STEP_VALUE_INT is the same value as an int.
     */
    public static double NO_STEP_VALUE = -9999.0;
    public static int NO_STEP_VALUE_INT = -9999;
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, used as the length of one day when rounding day gaps.
     */
    public static int TIME_DAY_MILISECONDS = 24 * 60 * 60 * 1000;
    public static String CURRENT_TIMESTAMP = "CurrentTimestamp";
    public static String CURRENT_STEP_COUNT = "CurrentStepCount";
    public static String STEPS_YESTERDAY = "StepsYesterday";
    public static SimpleDateFormat dateFormatTime = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public static SimpleDateFormat dateFormatTimeZone = new SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
    public static SimpleDateFormat dateFormatTimeZone1 = new SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
    public static SimpleDateFormat dateFormat1 = new SimpleDateFormat(
            "yyyy-MM-dd", Locale.getDefault());

    public static Date getCurrentTime() {
        return new Date(System.currentTimeMillis());
    }

    public static Date getDateFromString(final String date,
                                         final SimpleDateFormat dateFormat) {
        // Returns null when parsing fails; the exception is sent to Crashlytics instead of being
        // thrown, so callers must handle null.
        Date newDate = null;
        try {
            newDate = dateFormat.parse(date);
        } catch (ParseException | ArrayIndexOutOfBoundsException parseExpcetion) {
            FirebaseCrashlytics.getInstance().recordException(parseExpcetion);
        }
        return newDate;
    }

    public static Date getTimeAtStartOfDay(final Date date) {
        // Calendar.getInstance uses the device time zone, so the result is local midnight of the
        // given instant.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Returns dates1's day minus dates2's day, so it is negative when dates1 is earlier, and 0
     * when either date is null.
     */
    public static long differenceInDays(final Date dates1, final Date dates2) {
        long differenceInDays = 0;
        if (dates1 != null && dates2 != null) {
            long dayOne = getTimeAtStartOfDay(dates1).getTime();
            long dayTwo = getTimeAtStartOfDay(dates2).getTime();
            // Across a spring-forward change two midnights are 23 hours apart: 82,800,000 /
            // 86,400,000 ≈ 0.96, which rounds to 1.
            differenceInDays = Math.round((dayOne - dayTwo) / (double) TIME_DAY_MILISECONDS);
            // Two different days whose gap rounds to 0 still count as 1. The gap is rounded because
            // a day across a daylight-saving change is 23 or 25 hours long.
            if ((dayOne != dayTwo) && differenceInDays == 0) {
                differenceInDays = 1;
            }
        }
        return differenceInDays;
    }

    /**
     * Plain mean over all history entries: 4000, 6000 and 8000 steps give 6000; a null or empty
     * history gives 0.
     */
    public static double getAverageStepsForDate(final StepsHistory stepsHistory) {
        double averageSteps = 0;
        if (stepsHistory != null && stepsHistory.history != null) {
            double steps = 0;
            long days = 0;
            for (final DailyStepInformation dailyStepInformation : stepsHistory.history) {
                steps += dailyStepInformation.steps;
                days++;
            }
            if (days > 0) {
                averageSteps = steps / days;
            }
        }
        return averageSteps;
    }

    public static String getTimeString(final Date date,
                                       final DateFormat dateFormat, final TimeZone timeZone) {
        // The zone is set on the passed format and left there, so a shared static format keeps it
        // for later callers.
        dateFormat.setTimeZone(timeZone);
        return dateFormat.format(date);
    }

    public static String getTimeString(final Date date,
                                       final DateFormat dateFormat) {
        // Uses the device zone, which replaces any zone an earlier call set on the same format.
        return getTimeString(date, dateFormat, TimeZone.getDefault());
    }

    /**
     * Returns the daily steps of the first entry whose id equals userId.
     */
    public static double getDataForAppUser(
            final List<FriendInformation> friendInformationList,
            final String userId) {
        if (friendInformationList == null) {
            return NO_STEP_VALUE;
        }

        for (final FriendInformation friendInformation : friendInformationList) {
            if (friendInformation.id.equals(userId)) {
                return friendInformation.steps;
            }
        }

        return NO_STEP_VALUE;
    }

    public static double getTotalStepsForAppUser(
            final List<FriendInformation> friendInformationList,
            final String userId) {
        if (friendInformationList == null) {
            return NO_STEP_VALUE;
        }

        for (final FriendInformation friendInformation : friendInformationList) {
            if (friendInformation.id.equals(userId)) {
                return friendInformation.totalSteps;
            }
        }

        return NO_STEP_VALUE;
    }

    /**
     * Returns the data of the first leaderboard entry for the given day type, or null when the
     * response is null or no entry matches.
     */
    public static List<FriendInformation> getFriendInformation(
            final StepUpResponse serverResponse, final DayType dayType) {
        if (serverResponse == null) {
            return null;
        }
        for (final UserData userData : serverResponse.leaderboard) {
            if (userData.day.equals(dayType)) {
                return userData.data;
            }
        }

        return null;
    }

    public static List<GroupData> getGroupsInformation(
            final StepUpResponse serverResponse, final DayType dayType) {
        if (serverResponse == null) {
            return null;
        }
        if (serverResponse.userGroups == null) {
            return null;
        }
        // A new list, so changes made by the caller do not touch the response's userGroups.
        return new ArrayList<GroupData>(serverResponse.userGroups);
    }

    public static Map<Type, TypeAdapter<?>> getTypeAdapter() {
        Map<Type, TypeAdapter<?>> typeAdapterMap = new HashMap<Type, TypeAdapter<?>>();

        // Shares the static day format; its time zone is reset to the default
        SimpleDateFormat dateFormat = StorageUtils.dateFormat1;
        dateFormat.setTimeZone(TimeZone.getDefault());

        // History dates are plain yyyy-MM-dd days read in the device zone, so each entry lands on
        // local midnight.
        typeAdapterMap.put(Date.class, new SimpleDateFormatTypeAdapter(
                dateFormat));
        return typeAdapterMap;
    }

    public static boolean hasDayChanged(final long oldTimeStamp, final long newTimeStamp) {
        // Counts whole 24-hour periods, truncating: 23:00 to 01:00 the next day is 2 hours, so 0
        // days and false, while exactly 24 hours gives true.
        long diffInMillisec = newTimeStamp - oldTimeStamp;
        long dayCount = TimeUnit.DAYS.convert(diffInMillisec,
                TimeUnit.MILLISECONDS);
        return dayCount >= 1;
    }

    public static boolean hasDayChanged(final Date oldTimeStamp, final Date newTimeStamp) {
        // A fresh format is used here, so the shared formats keep their zones.
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Formatting and parsing both use UTC, so the round trip gives back the same instant
        // without its milliseconds; the start of day is then taken in the device zone.
        String oldDate = StorageUtils.getTimeString(oldTimeStamp, sdf);
        Date oldDayStart = getTimeAtStartOfDay(getDateFromString(oldDate, sdf));
        String newDate = StorageUtils.getTimeString(newTimeStamp, sdf);
        Date newDayStart = getTimeAtStartOfDay(getDateFromString(newDate, sdf));
        long diffInMillisec = newDayStart.getTime() - oldDayStart.getTime();
        // Rounding absorbs 23- or 25-hour days: 23:30 on one local day and 00:15 the next give
        // midnights a day apart, so true, while a later instant on the same day, or any earlier
        // one, gives false.
        long dayCount = Math.round(diffInMillisec / (double) TIME_DAY_MILISECONDS);
        return dayCount >= 1;
    }

    public static StepsHistory getHistoryForDates(String jsonString, long fromDateMs, long toDateMs) {
        final StepsHistory stepsHistory = (StepsHistory) GsonHelper.fromJson(jsonString, StepsHistory.class, getTypeAdapter());
        StepsHistory selectedStepsHistory = null;
        if (stepsHistory != null && null != stepsHistory.history) {
            final List<DailyStepInformation> selectedHistory = new ArrayList<>();
            for (final DailyStepInformation dailyStepInformation : stepsHistory.history) {
                long dailyEntryDateMs = dailyStepInformation.date.getTime();
                // Both bounds are inclusive: an entry dated exactly fromDateMs or toDateMs is
                // kept.
                if (!(dailyEntryDateMs < fromDateMs || dailyEntryDateMs > toDateMs)) {
                    selectedHistory.add(dailyStepInformation);
                }
            }

            // Only history is set on the new object; a failed parse or a null history returns null
            // instead.
            selectedStepsHistory = new StepsHistory();
            selectedStepsHistory.history = selectedHistory;
        }
        return selectedStepsHistory;
    }
}
