// Stand-in for FitGridView (co.ceryle:FitGridView): a GridView whose cells share out its whole size.
package co.ceryle.fitgridview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

public class FitGridView extends GridView {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private int numColumns = 1;
    private int numRows;          // 0: as many rows as the items need
    private int cellWidth;
    private int cellHeight;
    private FitAdapter fitAdapter;

    public FitGridView(Context context) {
        super(context);
    }

    public FitGridView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.gridViewStyle);
    }

    public FitGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A column count given in the layout (android:numColumns) is the starting value.
        if (attrs != null) numColumns = Math.max(1, attrs.getAttributeIntValue(ANDROID_NS, "numColumns", 1));
    }

    @Override
    public void setNumColumns(int numColumns) {
        this.numColumns = Math.max(1, numColumns);
        super.setNumColumns(this.numColumns);
    }

    public void setNumRows(int numRows) {
        this.numRows = numRows;
    }

    /** Re-lays the cells out after the columns or rows changed. */
    public void update() {
        if (fitAdapter != null) fitAdapter.notifyDataSetChanged();
        requestLayout();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (fitAdapter != null) fitAdapter.release();
        fitAdapter = adapter == null ? null : new FitAdapter(adapter);
        super.setAdapter(fitAdapter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int count = fitAdapter == null ? 0 : fitAdapter.getCount();
        int rows = numRows > 0 ? numRows : Math.max(1, (count + numColumns - 1) / numColumns);
        cellWidth = (width - getHorizontalSpacing() * (numColumns - 1)) / numColumns;
        cellHeight = (height - getVerticalSpacing() * (rows - 1)) / rows;
        // Without a height to share out (e.g. inside a scroll view) the cells are square.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) cellHeight = cellWidth;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Passes the app's adapter through, giving every item view the cell size. */
    private class FitAdapter extends BaseAdapter {

        private final ListAdapter inner;
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        FitAdapter(ListAdapter inner) {
            this.inner = inner;
            inner.registerDataSetObserver(observer);
        }

        void release() {
            inner.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return inner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return inner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return inner.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount();
        }

        @Override
        public boolean isEnabled(int position) {
            return inner.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = inner.getView(position, convertView, parent);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params == null || params.width != cellWidth || params.height != cellHeight) {
                view.setLayoutParams(new AbsListView.LayoutParams(cellWidth, cellHeight));
            }
            return view;
        }
    }
}
