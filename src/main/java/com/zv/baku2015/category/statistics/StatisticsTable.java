/*
 * Fills a TableLayout with the statistics data: one bold header row, then for each group a
 * spanning title row followed by its team rows, then each non-empty header description as a line
 * of text. Initialize clears the layout and must run before the row helpers, since it sets
 * columnsCount, which group titles use to span the full width. Team rows come from the
 * table_row_statistics layout and alternate two background colors, restarting with every group.
 */
package com.zv.baku2015.category.statistics;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zv.baku2015.R;

import java.util.ArrayList;

public class StatisticsTable {

    private Activity activity;
    private TableLayout tableLayout;
    /**
     * Number of headers; used as the span of each group title row.
     */
    private int columnsCount;

    public StatisticsTable(Activity activity, TableLayout tableLayout) {
        this.activity = activity;
        this.tableLayout = tableLayout;
    }

    public void Initialize(StatisticsJson statisticsJson) {

        // Clears existing children so calling Initialize again on the same layout rebuilds the
        // table instead of appending a second copy.
        tableLayout.removeAllViewsInLayout();

        // getHeaders builds a new list on every call, so this count and the header row below read
        // the same array twice.
        columnsCount = statisticsJson.getHeaders().size();

        addHeaderRow(statisticsJson.getHeaders());

        for (StatisticsGroup item : statisticsJson.getStatisticsByGroups()) {

            addGroupRow(item.getName());
            for (int i = 0; i < item.getItems().size(); i++) {
                StatisticsItem statisticsItem = item.getItems().get(i);

                // alternate row backgrounds within each group
                addRow(statisticsItem, i % 2 == 0 ? R.color.child_item_gray_bg_color : R.color.silver_bg_color);
            }
        }

        addHeaderDescriptions(statisticsJson.getHeaders());


    }

    private void addGroupRow(String groupName) {
        TableRow tableRow = new TableRow(activity.getApplicationContext());

        TextView textView = new TextView(activity.getApplicationContext());
        textView.setText(groupName);
        textView.setTextColor(activity.getResources().getColor(R.color.abc_primary_text_material_light));
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setPadding(0, 10, 0, 10);
        tableRow.addView(textView);

        // group title spans the whole table width
        TableRow.LayoutParams params = (TableRow.LayoutParams) textView.getLayoutParams();
        // The cast works because addView has already given the TextView TableRow.LayoutParams;
        // read before addView, getLayoutParams would return null.
        params.span = columnsCount;
        textView.setLayoutParams(params);

        tableLayout.addView(tableRow);
    }

    private void addHeaderRow(ArrayList<StatisticsHeader> headers) {
        TableRow tableRow = new TableRow(activity.getApplicationContext());

        // One bold, centered cell per header in header order; the cells' alignment with the
        // team-row columns depends on table_row_statistics having matching cells.
        for (StatisticsHeader item : headers) {
            TextView textView = new TextView(activity.getApplicationContext());
            textView.setText(item.getName());
            textView.setGravity(Gravity.CENTER);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            textView.setTextColor(activity.getResources().getColor(R.color.abc_primary_text_material_light));

            tableRow.addView(textView);
        }


        tableLayout.addView(tableRow);
    }

    public void addRow(StatisticsItem item, int backgroundColorId) {

        // Inflated with a null parent, so root layout attributes of table_row_statistics are not
        // applied until tableLayout adds the row.
        TableRow tableRow =
                (TableRow) activity.getLayoutInflater().inflate(R.layout.table_row_statistics, null);
        // backgroundColorId is a color resource id resolved here, not a color value.
        tableRow.setBackgroundColor(activity.getResources().getColor(backgroundColorId));

        TextView mTextView = (TextView) tableRow.findViewById(R.id.table_row_m);
        mTextView.setText(item.getM());

        TextView teamTextView = (TextView) tableRow.findViewById(R.id.table_row_team);
        teamTextView.setText(item.getTeamName());

        ImageView flagImageView = (ImageView) tableRow.findViewById(R.id.table_row_flag);
        flagImageView.setImageResource(item.getTeamFlag());

        TextView gpTextView = (TextView) tableRow.findViewById(R.id.table_row_gp);
        gpTextView.setText(item.getGp());

        TextView wTextView = (TextView) tableRow.findViewById(R.id.table_row_w);
        wTextView.setText(item.getW());

        TextView otwTextView = (TextView) tableRow.findViewById(R.id.table_row_otw);
        otwTextView.setText(item.getOtw());

        TextView otlTextView = (TextView) tableRow.findViewById(R.id.table_row_otl);
        otlTextView.setText(item.getOtl());

        TextView lTextView = (TextView) tableRow.findViewById(R.id.table_row_l);
        lTextView.setText(item.getL());

        TextView gfGaTextView = (TextView) tableRow.findViewById(R.id.table_row_gfga);
        gfGaTextView.setText(item.getGfGa());

        TextView ptsTextView = (TextView) tableRow.findViewById(R.id.table_row_pts);
        ptsTextView.setText(item.getPts());

        tableLayout.addView(tableRow);
    }

    private void addHeaderDescriptions(ArrayList<StatisticsHeader> headers) {
        for (StatisticsHeader header : headers) {
            // Descriptions that are empty strings are skipped; any other text, including the "-1"
            // default, becomes its own line under the table.
            if (!header.getDescription().isEmpty()) {
                TextView textView = new TextView(activity.getApplicationContext());
                textView.setText(header.getDescription());
                textView.setPadding(0, 10, 0, 0);
                textView.setTextColor(activity.getResources().getColor(R.color.abc_primary_text_material_light));

                tableLayout.addView(textView);
            }
        }

    }

}
