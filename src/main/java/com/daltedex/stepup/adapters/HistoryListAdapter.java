/*
 * Displays step history as a mixed list of weekly summary rows and daily bar rows, choosing the
 * layout from each item's runtime class. Weekly rows show a step total and a label of this week,
 * last week or a date range. Daily rows show a bar whose width grows with steps relative to the
 * average given at construction, colored by whether the goal was met. The list comes from
 * setHistoryItems, which copies it and redraws all rows; before that the adapter is empty.
 */
package com.daltedex.stepup.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daltedex.stepup.R;
import com.daltedex.stepup.stepmodel.userhistory.DailyStepInformation;
import com.daltedex.stepup.stepmodel.userhistory.HistoryInformation;
import com.daltedex.stepup.stepmodel.userhistory.WeeklyStepInformation;
import com.daltedex.stepup.utlities.AppUtils;
import com.daltedex.stepup.databinding.FragmentWeeklyStepsBinding;
import com.daltedex.stepup.databinding.LayoutDailyAnalysisBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HistoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<HistoryInformation> weeklyStepHistory;

    /**
     * Divides step counts in both calculateWeight and setTextColorDay; with a zero average, any
     * positive count becomes Infinity and is capped to full weight.
     */
    private final float averageSteps;
    private final Context context;
    private final int goalSteps;

    public HistoryListAdapter(Context context, float averageSteps, int goal){
        this.context = context;
        this.averageSteps = averageSteps;
        this.goalSteps = goal;
    }

    /**
     * Has no bounds or null check, so callers pass only positions below getItemCount.
     */
    private HistoryInformation getItem(int adapterPosition){
        return weeklyStepHistory.get( adapterPosition);
    }


    @Override
    public int getItemCount() {
        if (weeklyStepHistory != null){
            return weeklyStepHistory.size();
        }else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        HistoryInformation historyInformation = getItem(position);
        // The codes 1 (weekly), 2 (daily) and -1 (other) must match the branches in
        // onCreateViewHolder.
        if (historyInformation instanceof WeeklyStepInformation){
            return 1;
        }else if (historyInformation instanceof DailyStepInformation){
            return 2;
        }else {
            return -1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        HistoryInformation itemAtPosition = getItem(position);

        // The casts hold because the holder's class and the item's class both come from the same
        // type code for that position.
        if (viewHolder instanceof  WeeklyHistoryViewHolder){
            ((WeeklyHistoryViewHolder) viewHolder).bind((WeeklyStepInformation)  itemAtPosition);
        }else if(viewHolder instanceof DailyHistoryViewHolder){
            ((DailyHistoryViewHolder) viewHolder).bind((DailyStepInformation) itemAtPosition);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (i== 1){
            FragmentWeeklyStepsBinding inflate = FragmentWeeklyStepsBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            return new WeeklyHistoryViewHolder(inflate);
        }else if (i == 2){
            LayoutDailyAnalysisBinding inflate = LayoutDailyAnalysisBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            return new DailyHistoryViewHolder(inflate);
        }else {
            return new RecyclerView.ViewHolder(viewGroup) {};
        }
    }

    public void setHistoryItems(List<HistoryInformation> weeklyStepHistory) {
        // The copy means later changes to the caller's list do not reach the adapter until this is
        // called again.
        this.weeklyStepHistory = new ArrayList<>(weeklyStepHistory);
        notifyDataSetChanged();
    }


    public class WeeklyHistoryViewHolder extends RecyclerView.ViewHolder {

        private final TextView weekInformation;
        private final TextView weekSteps;

        /**
         * A weekly total of zero shows the no-data text instead of "0 steps".
         */
        private String getWeekStepString(int steps){
            if (steps == 0){
                return context.getResources().getString(R.string.no_data_string);
            }else {
                return AppUtils.formatIntString(steps) + " steps";
            }
        }

        /**
         * currentWeek and nowMillis are read before the calendar moves to startDate. A null
         * startDate leaves the calendar at now, so the row reads as this week. Example: a start
         * date in week 12 while now is in week 13 gives nextWeek in week 13, less than two weeks
         * from now, so the row reads last week.
         */
        private String weekString(Date startDate, Date endDate){
            Calendar calendar = Calendar.getInstance();
            int currentWeek = calendar.get(Calendar.WEEK_OF_YEAR);
            long nowMillis = calendar.getTimeInMillis();
            // One week is 604,800,000 ms; the checks below allow up to two weeks of distance.
            long weekMillis = 7L * 24 * 60 * 60 * 1000;

            if(startDate!= null){
                calendar.setTime(startDate);
            }
            int weekFromDate = calendar.get(Calendar.WEEK_OF_YEAR);
            Calendar nextWeek = (Calendar) calendar.clone();
            nextWeek.add(Calendar.WEEK_OF_YEAR, 1);


                // The week number is compared along with the distance in time, so the same week
                // number from another year does not match, and last week spans year boundaries.
                if (currentWeek == weekFromDate && Math.abs(nowMillis - calendar.getTimeInMillis()) < 2 * weekMillis){
                    return context.getResources().getString(R.string.this_week);
                }// a difference of one week is last week
                else if (nextWeek.get(Calendar.WEEK_OF_YEAR) == currentWeek && Math.abs(nowMillis - nextWeek.getTimeInMillis()) < 2 * weekMillis){

                    return context.getResources().getString(R.string.last_week_information);
                } else {
                    // endDate is used only in this date range label.
                    return String.format("%s - %s", AppUtils.getDateBasedOnLocale(startDate), AppUtils.getDateBasedOnLocale(endDate));
                }

        }


        public void bind(WeeklyStepInformation weeklyStepInformation){

            weekSteps.setText(getWeekStepString(weeklyStepInformation.steps));
            weekInformation.setText(weekString(weeklyStepInformation.startDate, weeklyStepInformation.endDate));
        }


        private WeeklyHistoryViewHolder(FragmentWeeklyStepsBinding binding){
            super(binding.getRoot());
            weekInformation = binding.weekInformation;
            weekSteps = binding.weekSteps;
        }
    }

    public class DailyHistoryViewHolder extends RecyclerView.ViewHolder{

        private final TextView dayInformation;
        private final TextView daySteps;
        private final View dayViewBackground;
        private final ImageView breakImageView;

        private DailyHistoryViewHolder(LayoutDailyAnalysisBinding binding){
            super(binding.getRoot());
            dayInformation = binding.stepsDay;
            daySteps = binding.stepsCountDay;
            dayViewBackground = binding.stepsBackground;
            breakImageView = binding.breakImage;

        }

        /**
         * Example: with an average of 10,000, a day of 5,000 steps gets 0.33, and an average day
         * fills 66% of the width; days of 15,152 steps or more reach 1 and are capped.
         */
        private float calculateWeight(int steps){
            float weight = (float) (steps/averageSteps * 0.66);

            if (weight > 1){
                return 1f;
            }else {
                return weight;
            }
        }

        private String getDayStepsString(int steps){
            if (steps == 0){
                return context.getResources().getString(R.string.no_data_string);
            }else {
                return AppUtils.formatIntString(steps);
            }
        }

        /**
         * Reaching the goal exactly counts as achieved, and the break image gets the same color as
         * the bar.
         */
        private void setColor(int steps, View viewBackground, View breakBackground){
            if (steps >= goalSteps){
                viewBackground.setBackgroundColor(context.getResources().getColor(R.color.goal_color_achieved, null));
                breakBackground.setBackgroundColor(context.getResources().getColor(R.color.goal_color_achieved, null));
            }else {
                viewBackground.setBackgroundColor(context.getResources().getColor(R.color.goal_color_not_achieved, null));
                breakBackground.setBackgroundColor(context.getResources().getColor(R.color.goal_color_not_achieved, null));
            }
        }

        /**
         * The threshold is the step count where the bar weight is 0.25, e.g. about 3,790 for an average
         * of 10,000. Shorter bars get gray text.
         */
        private void setTextColorDay(TextView day, int dayStepsAsInt){
            Resources resources= context.getResources();
            if (dayStepsAsInt < (averageSteps / 0.66 * 0.25f)){
                day.setTextColor(resources.getColor(R.color.gray_visible_history, null));
            }else {
                day.setTextColor(resources.getColor(R.color.white_button, null));
            }
        }


        /**
         * Each call replaces the layout params and sets visibility, so a recycled row keeps
         * nothing from its previous day.
         */
        public void bind(DailyStepInformation dailyStepInformation){
            daySteps.setText(getDayStepsString(dailyStepInformation.steps));

            setTextColorDay(daySteps, dailyStepInformation.steps);
            setColor(dailyStepInformation.steps, dayViewBackground, breakImageView);

            float weight = calculateWeight(dailyStepInformation.steps);
            // Width 0 with a weight makes LinearLayout size the bar from its weight instead of its
            // content.
            dayViewBackground.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight));

            // The break image appears only for capped bars, i.e. days at or above about 1.515
            // times the average.
            if (weight >= 1f) {
                breakImageView.setVisibility(View.VISIBLE);
            } else {
                breakImageView.setVisibility(View.GONE);
            }

            dayInformation.setText(AppUtils.getDateText(dailyStepInformation.date));


        }

    }





}
