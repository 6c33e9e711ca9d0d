/*
 * Drives a single-album screen that shows the current cover, editable album and artist fields, a
 * list of search results and a select button, and hands all loading and saving work to an injected
 * presenter. When the activity is created, the fragment binds the presenter, asks for permissions
 * and builds a ColorTransitions listener that later recolours the bar, layouts and labels from the
 * loaded cover. Only after permissions are granted does the presenter receive the recycler, main
 * image and argument bundle, and the select button get its click handler. From then on the
 * presenter calls back through the view methods below. The last selectable result is kept in
 * selectedImageUrl, which decides what a click does. The presenter is unbound in two steps, for
 * the view in onDestroyView and for the fragment in onDestroy.
 */
package com.zalrobex.albumart.grabber.fragment.single

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zalrobex.albumart.R
import com.zalrobex.albumart.base.BaseFragment
import com.zalrobex.albumart.grabber.activity.AlbumArtViewImpl
import com.zalrobex.albumart.utils.media.SearchParams
import com.zalrobex.albumart.utils.media.SelectableImage
import com.zalrobex.albumart.utils.media.SelectableState
import com.zalrobex.albumart.utils.permissions.PermissionsManager
import com.zalrobex.albumart.utils.ui.ColorTransitions
import com.zalrobex.albumart.utils.ui.ColorTransitions.MethodName
import com.zalrobex.albumart.utils.ui.ColorTransitions.SwatchType
import com.zalrobex.albumart.utils.ui.views.TriangleSelectorView

import java.lang.ref.WeakReference

import javax.inject.Inject

class AlbumArtSingleViewImpl : BaseFragment<AlbumArtSingleViewImpl>(), AlbumArtSingleView {

    @Inject
    lateinit var presenter: AlbumArtSinglePresenter
    @Inject
    lateinit var permissionsManager: PermissionsManager

    /**
     * Set by selectMode and cleared by nonSelectMode; while it is null, the select button's click
     * handler does nothing.
     */
    private var selectedImageUrl: String? = null

    /**
     * Passed as the Glide listener in showAlbumArt, so reading it before onActivityCreated assigns
     * it throws UninitializedPropertyAccessException.
     */
    private lateinit var colorTransitions: ColorTransitions<View>

    companion object {
        // Arguments are left unset for a null bundle; onPermissionsGranted then skips all setup.
        @JvmStatic
        fun newInstance(bundle: Bundle?) = AlbumArtSingleViewImpl().apply { bundle?.let { arguments = bundle } }
    }

    /**
     * Returns this fragment typed as its own class, matching the type parameter given to
     * BaseFragment.
     */
    override fun inject(): AlbumArtSingleViewImpl = this

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_album_art_single_view, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Without this, onPrepareOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)

        // Binding comes first because setFabState and the permission callbacks both go through the
        // presenter.
        presenter.bind(this)

        presenter.setFabState()

        // The permission result arrives later through onPermissionsGranted or onPermissionsDenied.
        addPermissionsManager(permissionsManager)
        checkPermissions()

        // If the fragment has no view, colorTransitions stays unassigned; the findViewById calls
        // inside resolve against the fragment's view, and only the app bar is looked up on the
        // activity.
        this.view?.apply {

            // Views are held through WeakReference, so the map does not keep destroyed views
            // alive; each value pairs the setter to use, the palette swatch and a number per view.
            colorTransitions = ColorTransitions(
                mapOf(
                    WeakReference(activity!!.findViewById<View>(R.id.album_art_app_bar_layout)) to
                            Triple(
                                MethodName.BACKGROUND_COLOR,
                                SwatchType.DOMINANT,
                                100
                            ),
                    //Define the weak reference of the view and a tripple for the methodname and swatchtype to apply the
                    //color with trasparency
                    WeakReference(findViewById<View>(R.id.singleFragmentDarkLayout)) to
                            Triple(
                                MethodName.BACKGROUND_COLOR,
                                SwatchType.DOMINANT,
                                60
                            ),
                    WeakReference(findViewById<View>(R.id.singleFragmentLightLayout)) to
                            Triple(
                                MethodName.BACKGROUND_COLOR,
                                SwatchType.DOMINANT,
                                100
                            ),
                    WeakReference(findViewById<View>(R.id.albumTextView)) to
                            Triple(
                                MethodName.TEXT_COLOR,
                                SwatchType.DARK_MUTED_TEXT,
                                100
                            ),
                    WeakReference(findViewById<View>(R.id.artistTextView)) to
                            Triple(
                                MethodName.TEXT_COLOR,
                                SwatchType.DARK_MUTED_TEXT,
                                100
                            ),
                    WeakReference(findViewById<View>(R.id.resultsTextView)) to
                            Triple(
                                MethodName.TEXT_COLOR,
                                SwatchType.DARK_MUTED_TEXT,
                                70
                            ),
                    WeakReference(findViewById<View>(R.id.cropTextView)) to
                            Triple(
                                MethodName.TEXT_COLOR,
                                SwatchType.DARK_MUTED_TEXT,
                                70
                            ),
                    WeakReference(findViewById<View>(R.id.resultsCountTextView)) to
                            Triple(
                                MethodName.TEXT_COLOR,
                                SwatchType.DARK_MUTED_TEXT,
                                70
                            )
                ), 1500L, activity!!
            )
        }

    }

    override fun onPrepareOptionsMenu(menu: Menu?) {
        // Drops the search action from whatever menu the host inflated, so this screen never shows
        // it.
        menu?.removeItem(R.id.action_search)
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {

            R.id.menuChooseFromStorage -> {
                presenter.startImageChooser(this)

                return true
            }

            // No return here, so after the presenter call the method falls through and reports the
            // item as not consumed.
            R.id.menuRemoveAlbumArt -> {
                presenter.removeAlbumArt()

            }
        }

        return false
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed chooser and crop results are ignored; requestCode lets the presenter
        // tell which request finished.
        if (resultCode == Activity.RESULT_OK) {
            presenter.onChooserResult(requestCode, data)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.unbindView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passes whether the activity is being recreated for a configuration change, so the
        // presenter can tell rotation from final destruction.
        presenter.unbind(activity!!.isChangingConfigurations)
    }

    override fun onPermissionsGranted() {
        val bundle = arguments

        // Without arguments there is nothing to search for, so neither the presenter setup nor the
        // click handler is installed.
        if (bundle != null) {
            presenter.setupView(
                requireView().findViewById(R.id.resultsRecyclerView),
                requireView().findViewById(R.id.mainAlbumImage),
                context!!,
                bundle
            )

            // selectedImageUrl is read when the button is clicked, not when the handler is
            // installed. The crop checkbox then decides between the crop tool and an immediate
            // update.
            requireView().findViewById<Button>(R.id.selectButton).setOnClickListener {

                selectedImageUrl?.let {

                    if (requireView().findViewById<CheckBox>(R.id.resultsCropCheckBox).isChecked) {
                        presenter.startCropTool(this, it)
                    } else {
                        presenter.updateSingleAlbumArt(it)
                    }
                }
            }
        }
    }

    override fun onPermissionsDenied() {
        // Denial ends the whole activity, not just this fragment.
        Toast.makeText(context!!, getString(R.string.permissions_revoked), Toast.LENGTH_SHORT).show()
        activity!!.finish()
    }

    override fun showAlbumArt(albumArt: String) {

        // An empty string clears the image view and cancels any pending load instead of attempting
        // one.
        if (albumArt != "") {

            // The image is loaded as a bitmap with source-level disk caching, and colorTransitions
            // receives the load callbacks.
            Glide.with(activity)
                .load(albumArt)
                .asBitmap()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(colorTransitions)
                .into(requireView().findViewById<ImageView>(R.id.mainAlbumImage))

        } else {
            Glide.clear(requireView().findViewById<ImageView>(R.id.mainAlbumImage))
        }
    }

    override fun showProgressBar(visibility: Int) {
        requireView().findViewById<ProgressBar>(R.id.updateProgressBar).visibility = visibility
    }

    /**
     * Built fresh from both edit texts on each access, so it reflects what the user has typed most
     * recently.
     */
    override val currentSearchInformation: SearchParams get() {
        val albumName = requireView().findViewById<EditText>(R.id.albumEditText).text.toString()
        val artistName = requireView().findViewById<EditText>(R.id.artistEditText).text.toString()

        return SearchParams(albumName, artistName)
    }

    override fun showAlbumEditTextInformation(album: String?, artist: String?) {
        requireView().findViewById<EditText>(R.id.albumEditText).setText(album)
        requireView().findViewById<EditText>(R.id.artistEditText).setText(artist)

        (activity as AlbumArtViewImpl).supportActionBar?.setTitle(album)
        (activity as AlbumArtViewImpl).supportActionBar?.setDisplayHomeAsUpEnabled(true)

    }

    override fun onSelectableImageUpdate(selectableImage: SelectableImage) {

        // Any other state leaves the current selection and button untouched.
        when (selectableImage.state) {
            SelectableState.SELECTABLE -> {
                selectMode(selectableImage.imageUrl)
            }
            SelectableState.NOT_SELECTABLE -> {
                nonSelectMode()
            }
            else -> {
                // no action required
            }
        }
    }

    override fun onResultUpdate() {
        val countTextView: TextView? = requireView().findViewById(R.id.resultsCountTextView)

        countTextView?.let {

            val adapter = requireView().findViewById<RecyclerView>(R.id.resultsRecyclerView).adapter
            // Two adapter items are subtracted from the count, so 12 items show "10" and a missing
            // adapter shows "0". An empty adapter shows "-2".
            countTextView.text = (adapter?.itemCount?.minus(2) ?: 0).toString()

        }
    }

    override fun showToast(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Turns the triangle on and makes the select button clickable in the accent colour, so the
     * stored URL can be acted on.
     */
    private fun selectMode(imageUrl: String?) {
        selectedImageUrl = imageUrl

        requireView().findViewById<TriangleSelectorView>(R.id.topTriangle).setStateOn()
        requireView().findViewById<Button>(R.id.selectButton).apply {
            setTextColor(ContextCompat.getColor(activity!!, R.color.colorAccent))
            isFocusable = true
            isClickable = true
        }
    }

    /**
     * Clears the URL and makes the button unfocusable and unclickable, in the pale primary colour,
     * so a stale result cannot be applied.
     */
    private fun nonSelectMode() {
        selectedImageUrl = null

        requireView().findViewById<TriangleSelectorView>(R.id.topTriangle).setStateOff()
        requireView().findViewById<Button>(R.id.selectButton).apply {
            setTextColor(ContextCompat.getColor(activity!!, R.color.colorPrimaryPale))
            isFocusable = false
            isClickable = false
        }
    }

    /**
     * Runs set with button as the receiver, passing c and on as its arguments.
     */
    private fun setButton(
        button: Button,
        c: Int,
        on: Boolean,
        set: Button.(Int, Boolean) -> Unit
    ) {
        set.invoke(button, c, on)
    }
}
