/*
 * Presents a list of strings as a Material bottom sheet and reports the tapped string to the
 * SheetLis given at construction. Each call to show builds a fresh BottomSheetDialog and inflates
 * one row per item into the sheet's container, so the same instance can be shown again with other
 * items. Tapping a row calls onSelect before dismissing. The cancel view only dismisses.
 */
package com.tordatia.aotapp.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tordatia.aotapp.R;

import java.util.List;

public class IotBottomSheetDialog {

    Context context;
    SheetLis sheetLis;

    public IotBottomSheetDialog(Context context, SheetLis sheetLis) {
        this.context = context;
        this.sheetLis = sheetLis;
    }

    public interface SheetLis {
        void onSelect(Object sel);

    }

    public void show(List<String> items) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_layout, null);
        LinearLayout itemViewGroup = view.findViewById(R.id.view_item_group);
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < items.size(); i++) {
            View itemView = inflater.inflate(R.layout.item_sheet, null);
            TextView text = itemView.findViewById(R.id.tv_name);
            itemViewGroup.addView(itemView,lps);
            text.setText(items.get(i));
            // The loop index is copied into a final local so each anonymous listener captures its
            // own row. With items ["A", "B"], tapping the second row passes "B" to onSelect.
            final int index = i;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sheetLis.onSelect(items.get(index));
                    dialog.dismiss();
                }
            });
        }
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

}
