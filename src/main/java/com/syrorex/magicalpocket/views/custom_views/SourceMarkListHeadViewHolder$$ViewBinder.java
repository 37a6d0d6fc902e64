/*
 * Wires the views of a source header row into the fields of SourceMarkListHeadViewHolder and later
 * drops those references. bind lets the parent binder fill the inherited fields first. It then
 * looks up each required view by id in the source, casts it to the field's type and stores it. Two
 * of the views also get a debounced click listener that forwards to the holder's onClick. unbind
 * calls the parent and then sets each field assigned in bind back to null, so the fields are
 * usable only between bind and unbind.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.adapters.PublicMarkListStaggeredAdapter$RecyclerViewHolder$$ViewBinder;

/**
 * T is bounded to the holder so the fields assigned here are reachable; the parent binder handles
 * the fields declared in PublicMarkListStaggeredAdapter.RecyclerViewHolder.
 */
public class SourceMarkListHeadViewHolder$$ViewBinder<T extends SourceMarkListHeadViewHolder> extends PublicMarkListStaggeredAdapter$RecyclerViewHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Parent first, so inherited views are bound before this subclass's own fields.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the id is not found in source, and the quoted text names the
    // field in that error; castView reuses the text if the view has the wrong type.
    view = finder.findRequiredView(source, R.id.mark_source_header_container_fl, "field 'markSourceHeaderContainerFl'");
    target.markSourceHeaderContainerFl = finder.castView(view, R.id.mark_source_header_container_fl, "field 'markSourceHeaderContainerFl'");
    view = finder.findRequiredView(source, R.id.mark_source_head_iv, "field 'markSourceHeadIv'");
    target.markSourceHeadIv = finder.castView(view, R.id.mark_source_head_iv, "field 'markSourceHeadIv'");
    view = finder.findRequiredView(source, R.id.source_markandsoure_count_ll, "field 'source_markandsoure_count_ll'");
    target.source_markandsoure_count_ll = finder.castView(view, R.id.source_markandsoure_count_ll, "field 'source_markandsoure_count_ll'");
    view = finder.findRequiredView(source, R.id.mark_collect_num_tv, "field 'mark_collect_num_tv'");
    target.mark_collect_num_tv = finder.castView(view, R.id.mark_collect_num_tv, "field 'mark_collect_num_tv'");
    view = finder.findRequiredView(source, R.id.mark_collect_num_unit_tv, "field 'mark_collect_num_unit_tv'");
    target.mark_collect_num_unit_tv = finder.castView(view, R.id.mark_collect_num_unit_tv, "field 'mark_collect_num_unit_tv'");
    view = finder.findRequiredView(source, R.id.mark_all_num_tv, "field 'mark_all_num_tv'");
    target.mark_all_num_tv = finder.castView(view, R.id.mark_all_num_tv, "field 'mark_all_num_tv'");
    view = finder.findRequiredView(source, R.id.mark_all_num_unit_tv, "field 'mark_all_num_unit_tv'");
    target.mark_all_num_unit_tv = finder.castView(view, R.id.mark_all_num_unit_tv, "field 'mark_all_num_unit_tv'");
    view = finder.findRequiredView(source, R.id.follow_all_num_tv, "field 'follow_all_num_tv'");
    target.follow_all_num_tv = finder.castView(view, R.id.follow_all_num_tv, "field 'follow_all_num_tv'");
    view = finder.findRequiredView(source, R.id.follow_all_num_unit_tv, "field 'follow_all_num_unit_tv'");
    target.follow_all_num_unit_tv = finder.castView(view, R.id.follow_all_num_unit_tv, "field 'follow_all_num_unit_tv'");
    // The description also names onClick because this view carries a listener as well as a field.
    view = finder.findRequiredView(source, R.id.collect_mark_num_ll, "field 'collect_mark_num_ll' and method 'onClick'");
    target.collect_mark_num_ll = finder.castView(view, R.id.collect_mark_num_ll, "field 'collect_mark_num_ll'");
    // The debounced listener guards against rapid repeat clicks and passes the clicked view on, so
    // onClick can tell by id which of the two views was pressed.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.collect_mark_num, "field 'collect_mark_num'");
    target.collect_mark_num = finder.castView(view, R.id.collect_mark_num, "field 'collect_mark_num'");
    view = finder.findRequiredView(source, R.id.mark_source_follow_tv, "field 'mark_source_follow_tv' and method 'onClick'");
    target.mark_source_follow_tv = finder.castView(view, R.id.mark_source_follow_tv, "field 'mark_source_follow_tv'");
    // Same forwarding as above; both listeners share the single onClick and are told apart by view
    // id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
  }

  @Override public void unbind(T target) {
    // Parent fields are cleared before this class's own fields, reversing the order used in bind.
    super.unbind(target);
    // Clearing every field set in bind lets the holder drop its view references; the click
    // listeners stay attached to the views themselves.
    target.markSourceHeaderContainerFl = null;
    target.markSourceHeadIv = null;
    target.source_markandsoure_count_ll = null;
    target.mark_collect_num_tv = null;
    target.mark_collect_num_unit_tv = null;
    target.mark_all_num_tv = null;
    target.mark_all_num_unit_tv = null;
    target.follow_all_num_tv = null;
    target.follow_all_num_unit_tv = null;
    target.collect_mark_num_ll = null;
    target.collect_mark_num = null;
    target.mark_source_follow_tv = null;
  }
}
