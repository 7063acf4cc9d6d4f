/*
 * Fills the program table from the cached katiBarnama.php reply held in MainActivity.responses.
 * The heading shows the date taken from the entry that carries only the date, and every other
 * entry becomes a program row with title, teacher and times.
 */
package com.Vellalio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Vellalio.model.Event;
import com.Vellalio.view.ProgramItemHolder;

import java.util.ArrayList;

public class ProgramFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.program_frag, container, false);
        LinearLayout linear_event = (LinearLayout) rootView.findViewById(R.id.linear_tv_program);
        TextView programTitle = (TextView) linear_event.findViewById(R.id.title_program);
        programTitle.setTypeface(MainActivity.typefaceProvider.getTypeface(TypefaceProvider.FontStyle.Bold));
        // parseEvents returns the server array in reverse, so the last entry here is the first
        // entry the server sent.
        ArrayList<Event> events = JsonParser.parseEvents(MainActivity.responses.get("katiBarnama.php"));
        // The last entry only carries the table's date, so with no other entry there is nothing to show
        if (events.size() <= 1)
            linear_event.setVisibility(View.GONE);
        else {
            programTitle.setText(getString(R.string.program_table1) + "\n" + getString(R.string.program_table2) + " (" + events.get(events.size() - 1).getStartTime() + ")");
            // Counting down from the second-to-last index restores server order: a reply A, B, C,
            // D parses to D, C, B, A, A supplies the date and the rows come out as B, C, D.
            for (int i = events.size() - 2; i > -1; i--) {
                ProgramItemHolder programItemHolder = MainActivity.viewFactory.createProgramItem();
                Event event = events.get(i);
                programItemHolder.title.setText(event.getTitle());
                programItemHolder.teacher.setText(event.getTeacher());
                programItemHolder.startDate.setText(event.getStartTime());
                programItemHolder.endDate.setText(event.getEndTime());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(programItemHolder.getWidth(), programItemHolder.getHeight());
                // An entry with neither start nor end time hides its time section rather than
                // showing empty fields.
                if (event.getStartTime().equalsIgnoreCase("") && event.getEndTime().equalsIgnoreCase(""))
                    programItemHolder.dateInfo.setVisibility(View.GONE);
                // Rows are spaced by a 10 dp top margin, converted to pixels for the layout
                // params.
                params.setMargins(0, MainActivity.viewFactory.dpToPx(10.0F), 0, 0);
                linear_event.addView(programItemHolder.getView(), params);
            }
        }
        return rootView;
    }
}
