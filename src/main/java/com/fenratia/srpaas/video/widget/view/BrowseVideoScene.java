/*
 * Keeps two parallel lists: pages, the views the pager shows, and browseEntries, the renderers and
 * views of each member page, with entry i belonging to page i + 1, so pages holds one more item
 * than browseEntries until clearData empties both. Each add, remove or reset changes both lists
 * together and then calls notifyDataSetChanged; the adapter's getItemPosition looks each view up
 * in pages, so moved pages keep their views and removed ones are destroyed. addPage fills an entry
 * through the GalleryItemView callback and renumbers every entry's currentPage. A page selection
 * fires SceneModeEvent.changeBrowsePage, after which getCurrentBrowseEntry yields the shown
 * member's renderers.
 */
package com.fenratia.srpaas.video.widget.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.event.SceneModeEvent;
import com.fenratia.srpaas.video.h264.GLFrameH264Render;
import com.fenratia.srpaas.video.h264.GLH264FrameSurface;
import com.fenratia.srpaas.video.model.entry.RenderEntry;
import com.fenratia.srpaas.video.util.ToolsVideoUtil;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

/**
 * Browse mode: pages swiped one by one. The first page is the large scene (or the watched share),
 * each further page one member's full-screen video, whose renderers the meeting screen gets from
 * getCurrentBrowseEntry when the page changes (SceneModeEvent.changeBrowsePage).
 */
public class BrowseVideoScene {
    private final SRLog log = new SRLog(BrowseVideoScene.class.getName(), BaseAppConfigure.LOG_LEVE);
    private final Context mContext;
    /**
     * Holds the pager, with the waiting mark added after it so the mark draws on top.
     */
    private final FrameLayout rootView;
    private final ViewPager viewPager;
    private final ImageView gifImageView;
    private final List<View> pages = new ArrayList<>();
    /** Video of page i + 1. */
    private final List<RenderEntry> browseEntries = new ArrayList<>();
    /**
     * Reads pages directly; every change to pages must be followed by notifyDataSetChanged.
     */
    private final BrowsePagerAdapter adapter = new BrowsePagerAdapter();
    private boolean isShareFirstPage;
    /**
     * Applied to new pages in addPage and to existing ones by updateBrowseNameLayout.
     */
    private boolean isShowName = true;
    private int senceMode;
    private int curConfMode;

    /**
     * @param firstView the large scene's view, the first page
     * @param count     number of member pages after it
     */
    public BrowseVideoScene(Context context, View firstView, int count) {
        mContext = context;
        rootView = new FrameLayout(context);
        viewPager = new HackyViewPager(context);
        // Removes the overscroll glow at either end of the pages.
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rootView.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        gifImageView = new ImageView(context);
        gifImageView.setImageResource(R.drawable.tv_single_selected);
        // The waiting mark starts hidden; updateGifImageView shows it.
        gifImageView.setVisibility(View.GONE);
        rootView.addView(gifImageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        pages.add(firstView);
        for (int i = 0; i < count; i++) {
            // Each member page is appended at the end, so count 3 gives pages 0 to 3 and entries 0
            // to 2 with currentPage 1 to 3.
            addPage(pages.size());
        }
        // The adapter is set after the pages exist, so the pager's first count is already right.
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                log.E("BrowseVideoScene....onPageSelected....." + position);
                SceneModeEvent.getInstance().changeBrowsePage();
            }
        });
    }

    public View getView() {
        return rootView;
    }

    /**
     * Puts a new large (or share, isShare) view in place of the first page.
     */
    public void setFirstBrowsePage(View view, boolean isShare) {
        // The share flag is updated even when view is null and the page stays as it was.
        isShareFirstPage = isShare;
        if (view != null) {
            // The old view is no longer in pages, so getItemPosition returns POSITION_NONE for it
            // and the pager destroys it and places the new view.
            pages.set(0, view);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds member pages at the position until there are count of them.
     */
    public void addBrowseSceneItem(int count, int position) {
        // position is an entry index and the new page goes in right after page position, clamped
        // to 1 through pages.size(). For example, with 3 pages, count 4 and position 0, both new
        // pages are inserted at page 1, ahead of the older member pages. If count is not larger
        // than the entry count, nothing is added.
        while (browseEntries.size() < count) {
            addPage(Math.max(1, Math.min(position + 1, pages.size())));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Takes member pages away from the position until there are count of them.
     */
    public void removeBrowseSceneItem(int count, int position) {
        while (browseEntries.size() > count && browseEntries.size() > 0) {
            // The index is clamped to the existing entries. With 3 entries, count 1 and position
            // 1, entry 1 is removed and then the former entry 2, now at index 1, leaving entry 0.
            int index = Math.max(0, Math.min(position, browseEntries.size() - 1));
            // Renderers are released before the entry is dropped; the matching page is one place
            // further on because of the first page.
            clearEntry(browseEntries.remove(index));
            pages.remove(index + 1);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Makes the member page at the position anew (new renderers), e.g. after leaving the gallery.
     */
    public void resetBrowseSceneItem(int position, boolean isGalleryView) {
        // A position outside the member entries is ignored.
        if (position < 0 || position >= browseEntries.size()) {
            return;
        }
        // The old renderers are released and a fresh page and entry are built in the same place;
        // addPage also renumbers the entries.
        clearEntry(browseEntries.remove(position));
        pages.remove(position + 1);
        addPage(position + 1);
        adapter.notifyDataSetChanged();
        log.E("BrowseVideoScene....resetBrowseSceneItem..." + position + " isGalleryView:" + isGalleryView);
    }

    public void setCurrentSenceMode(int screenStatus) {
        senceMode = screenStatus;
        // Asks for a new layout so the view is measured again for the new mode.
        rootView.requestLayout();
    }

    public void setCurConfMode(int confMode) {
        curConfMode = confMode;
    }

    /** All pages, the first included. */
    public int getBrowsePage() {
        // Member pages are this count minus one.
        return pages.size();
    }

    public int getCurrentPage() {
        return viewPager.getCurrentItem();
    }

    /**
     * The video of the page shown; null on the first page.
     */
    public RenderEntry getCurrentBrowseEntry() {
        // The first page gives -1 and therefore null, as does any pager item with no matching
        // entry.
        int index = viewPager.getCurrentItem() - 1;
        return index >= 0 && index < browseEntries.size() ? browseEntries.get(index) : null;
    }

    public void updateBrowseNameLayout(boolean isShow) {
        isShowName = isShow;
        for (RenderEntry entry : browseEntries) {
            // Entries whose name layout was never handed over are skipped.
            if (entry.getNameLayout() != null) {
                entry.getNameLayout().setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void changeBrowseView(int page) {
        if (page >= 0 && page < pages.size()) {
            // Out-of-range pages are ignored; the jump happens without scroll animation.
            viewPager.setCurrentItem(page, false);
        }
    }

    /** The waiting mark over the page while its video has not come yet. */
    public void updateGifImageView(boolean isShow) {
        gifImageView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void clearData() {
        for (RenderEntry entry : browseEntries) {
            clearEntry(entry);
        }
        browseEntries.clear();
        pages.clear();
        // The root also loses the pager and the waiting mark, so the view shows nothing
        // afterwards.
        rootView.removeAllViews();
    }

    /**
     * pageIndex must lie between 1 and pages.size(); its entry goes in at pageIndex - 1.
     */
    private void addPage(int pageIndex) {
        final RenderEntry entry = new RenderEntry();
        GalleryItemView itemView = new GalleryItemView(mContext);
        // GalleryItemView hands its renderers, surfaces and labels to this callback, which stores
        // them in the entry; the name's visibility follows isShowName at that moment.
        itemView.addItemView(new GalleryItemView.getItemView() {
            @Override
            public void onItemView(GLFrameRenderer glRenderer, GLFrameH264Render glh264Renderer, GLFrameSurface glSurfaceView,
                                   GLH264FrameSurface glh264FrameSurface, LinearLayout nameLayout, TextView termName,
                                   TextView termid, ImageView mic_audio_item_btn, FrameLayout masterBg,
                                   FrameLayout remoteNoImg, TextView noImgName) {
                entry.setGlRenderer(glRenderer);
                entry.setGlFrameH264Render(glh264Renderer);
                entry.setGlSurface(glSurfaceView);
                entry.setGlh264Surface(glh264FrameSurface);
                entry.setNameLayout(nameLayout);
                entry.setTvTermName(termName);
                entry.setTvTermId(termid);
                entry.setBtnMicAaudio(mic_audio_item_btn);
                entry.setMasterBg(masterBg);
                entry.setRemoteNoImg(remoteNoImg);
                entry.setNoImgName(noImgName);
                nameLayout.setVisibility(isShowName ? View.VISIBLE : View.GONE);
            }
        });
        entry.setCurrentPage(pageIndex);
        // Both lists are inserted at matching places, so entry i still belongs to page i + 1.
        browseEntries.add(pageIndex - 1, entry);
        pages.add(pageIndex, itemView.getView());
        // Renumbers every entry after an insert: inserting at page 1 ahead of two older entries
        // moves their currentPage from 1 and 2 to 2 and 3.
        for (int i = 0; i < browseEntries.size(); i++) {
            browseEntries.get(i).setCurrentPage(i + 1);
        }
    }

    private void clearEntry(RenderEntry entry) {
        // Both render paths are released: the frame renderer and the H264 renderer, each with its
        // surface.
        ToolsVideoUtil.clearRender(entry.getGlSurface(), entry.getGlRenderer());
        ToolsVideoUtil.clearRender(entry.getGlh264Surface(), entry.getGlFrameH264Render());
    }

    private class BrowsePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's view is its own key object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pages.get(position);
            // A view can have only one parent, and addView throws if it is still attached
            // elsewhere, so it is detached first.
            if (page.getParent() instanceof ViewGroup) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view leaves the pager but stays in pages, so instantiateItem can add it again
            // later.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Gives each view's current index, or POSITION_NONE once it has left pages, so
            // notifyDataSetChanged moves shifted pages and destroys removed ones.
            int index = pages.indexOf(object);
            return index < 0 ? POSITION_NONE : index;
        }
    }
}
