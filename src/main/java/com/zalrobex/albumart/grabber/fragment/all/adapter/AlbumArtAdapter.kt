/*
 * Keeps a RecyclerView of albums in step with the model and also serves as the Scroller source
 * through getItemAtPosition and getCount. startObserving joins debounced filter changes with
 * content-change signals and loads the matching album list. It diffs that list against shownList
 * and hands the list and diff to the main thread, where onListUpdate refills dataSet and
 * dispatches the changes. stopObserving disposes that chain. Row clicks are pushed to
 * onClickSubject and exposed by onItemClickObservable.
 */
package com.zalrobex.albumart.grabber.fragment.all.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zalrobex.albumart.R
import com.zalrobex.albumart.base.BaseObserverAdapter
import com.zalrobex.albumart.di.scope.FragmentScope
import com.zalrobex.albumart.grabber.AlbumArtModel
import com.zalrobex.albumart.grabber.SearchItem
import com.zalrobex.albumart.utils.media.Album
import com.zalrobex.albumart.utils.rx.rxDispose
import com.zalrobex.albumart.utils.ui.Scroller

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import javax.inject.Inject

@FragmentScope
class AlbumArtAdapter @Inject constructor(private val model: AlbumArtModel,
                                          private val dataSet: MutableList<Album>)
    : BaseObserverAdapter<AlbumArtModel, AlbumArtAdapter.AlbumArtViewHolder>(),
        Scroller<Album> {

    /**
     * Holds the startObserving subscription so stopObserving can dispose it; it stays null until
     * startObserving runs.
     */
    private var observerDisposable: Disposable? = null
    /**
     * A PublishSubject only delivers a click to subscribers present at that moment; earlier clicks
     * are not replayed.
     */
    private val onClickSubject = PublishSubject.create<AdapterExtras>()
    /**
     * Backs the subscribeOn in startObserving with a single thread.
     */
    private val scheduler = Schedulers.from(Executors.newSingleThreadExecutor())
    /**
     * The list that the last diff led to. Each diff starts from it rather than from dataSet, which
     * the main thread may still be refilling with an earlier result.
     */
    private var shownList: List<Album> = emptyList()


    /**
     * fromCallable defers the model call until switchMap subscribes, so a fresh list is read for
     * each emission.
     */
    private fun getAlbumList(): Flowable<List<Album>> = Flowable.fromCallable {
        model.getAlbumList()
    }

    /**
     * Filtered load, used only when the search item is active.
     */
    private fun getAlbumList(item: String): Flowable<List<Album>> = Flowable.fromCallable {
        model.getAlbumList(item)
    }

    /**
     * Part of the Scroller contract; position must lie in 0 until getCount().
     */
    override fun getItemAtPosition(position: Int): Album = dataSet[position]
    override fun getCount(): Int = dataSet.size

    /**
     * The filter stream is debounced, so a burst of changes less than 300 ms apart produces a
     * single load, using the last search item.
     */
    override fun startObserving(uri: Uri, context: Context, model: AlbumArtModel, bg: View?) {
        val filterFlowable = model.observeFilterUpdates()
                .debounce(300, TimeUnit.MILLISECONDS)

        // Seeds the diff baseline with what the adapter currently shows, so the first diff
        // describes the change from the visible rows.
        shownList = ArrayList(dataSet)
        // emits once up front so the list loads before any content change arrives
        val observerFlowable = model.contentChangeObserver
                .map { Unit }
                .startWith(Unit)

        // combineLatest emits nothing until the filter stream has emitted at least once. After
        // that, a change on either side re-emits the latest search item.
        observerDisposable = Flowable.combineLatest(filterFlowable, observerFlowable,
                BiFunction { searchItem: SearchItem, _: Unit -> searchItem })
                .switchMap {
                    if (it.isActive()) {
                        // Relies on item being non-null whenever isActive() is true.
                        getAlbumList(it.item!!)
                    } else {
                        getAlbumList()
                    }
                }
                .map { list -> Pair(list, DiffUtil.calculateDiff(AlbumArtDiffUtilCallback(shownList, list))).also { shownList = list } }
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterNext {
                    if (it.first.isEmpty()) {
                        bg?.visibility = View.VISIBLE
                    } else {
                        bg?.visibility = View.GONE
                    }
                }
                .subscribe(this::onListUpdate)
    }

    /**
     * dataSet must hold the new list before the diff is dispatched, so counts and binds during the
     * notifications see the new items.
     */
    private fun onListUpdate(result: Pair<List<Album>, DiffUtil.DiffResult>) {
        dataSet.clear()
        dataSet.addAll(result.first)
        result.second.dispatchUpdatesTo(this)
    }

    override fun stopObserving() = rxDispose(observerDisposable)

    override fun getItemCount(): Int = dataSet.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumArtViewHolder =
            AlbumArtViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.recycler_row_album_art, parent, false))

    /**
     * Cancels any pending Glide load so a reused row never receives the image of the album it
     * showed before.
     */
    override fun onViewRecycled(holder: AlbumArtViewHolder) {
        super.onViewRecycled(holder)
        Glide.clear(holder.itemView.findViewById<ImageView>(R.id.rowAlbumImage))
    }

    override fun onBindViewHolder(holder: AlbumArtViewHolder, position: Int) {
        val album = dataSet[position]
        // A new listener is set on each bind and captures the album at that position at bind time.
        holder.itemView.findViewById<LinearLayout>(R.id.rowLayout).setOnClickListener {
            onClickSubject.onNext(AdapterExtras(album, holder.itemView.findViewById<ImageView>(R.id.rowAlbumImage)))
        }
        holder.bindData(album, position)
    }

    fun onItemClickObservable(): Observable<AdapterExtras> = onClickSubject

    class AlbumArtViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindData(album: Album, pos: Int) {
            itemView.findViewById<TextView>(R.id.rowHeaderTextView).text = album.albumName
            itemView.findViewById<TextView>(R.id.rowSubHeaderTextView).text = album.artistName

            // Appending the position gives each row's image its own transition name, for example
            // the prefix followed by "_3" for row 3.
            itemView.findViewById<ImageView>(R.id.rowAlbumImage).transitionName =
                    "${itemView.context.resources.getString(R.string.album_art_transition)}_$pos"

            // When albumArt is null, no image load is started.
            album.albumArt?.apply {
                Glide.with(itemView.context)
                        .load(this)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .fitCenter()
                        .into(itemView.findViewById<ImageView>(R.id.rowAlbumImage))
            }
        }
    }

    class AlbumArtDiffUtilCallback(private val currentDataset: List<Album>, private val newDataset: List<Album>)
        : DiffUtil.Callback() {

        /**
         * Both checks use equals, so an album whose fields changed is treated as a removal plus an
         * insertion rather than an in-place change.
         */
        override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean = compare(oldPos, newPos)

        override fun getOldListSize(): Int = currentDataset.size

        override fun getNewListSize(): Int = newDataset.size

        override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean = compare(oldPos, newPos)

        private fun compare(oldPos: Int, newPos: Int) = currentDataset[oldPos] == newDataset[newPos]
    }


    /**
     * Carries the clicked album and its row's image view for use as the shared-element transition
     * view.
     */
    data class AdapterExtras(val album: Album, val transitionView: View)

}
