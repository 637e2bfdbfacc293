/*
 * Inflates a footer layout for a ListView, registers the view with FooterListBinder, then adds it
 * as the list's footer, so both know the same view.
 */
package footer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

/**
 * 实现了{@link LoadMoreFooter.FooterViewInflater},用于为ListView添加页脚View
 */

public class ListFooterInflater implements LoadMoreFooter.FooterViewInflater {

    public final FooterListBinder footerAdder;
    public final Context context;
    public final ListView listView;

    public ListFooterInflater(FooterListBinder footerAdder, Context context, ListView listView) {
        this.footerAdder = footerAdder;
        this.context = context;
        this.listView = listView;
    }

    @Override
    public View inflate(int layoutRes) {
        // The ListView is passed as parent only so the layout parameters fit it; attachToRoot
        // false leaves the adding to addFooterView below.
        View view = LayoutInflater.from(context).inflate(layoutRes, listView, false);
        FooterListBinder.setFooterView(footerAdder, view);
        addFooter(view);
        return view;
    }

    public View addFooter(View view) {
        listView.addFooterView(view);
        return view;
    }
}
