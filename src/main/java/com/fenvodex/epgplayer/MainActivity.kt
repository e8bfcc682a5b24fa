/*
 * Drives the app's single screen: a channel list built from M3U and XMLTV text and filtered by
 * group, favourites and search, plus dialogs for sorting, logos, fonts, colour, language,
 * reminders, backups and help. Saved or picked content is parsed on IO coroutines into channelList
 * under its lock. applyFilters then copies the matching channels into filteredList, which
 * ChannelAdapter shows. Dialog views get listener objects built with an index, and the companion's
 * static functions do the work, taking the activity as an argument. State lives in three
 * preference files (main data, settings and reminders), which together form a backup.
 */
package com.fenvodex.epgplayer

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.GridLayout
import android.widget.GridView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import details.ProgramDetailsCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * PREFS_NAME holds loaded M3U and XML text, selected groups, favourites and per-channel logos;
 * SETTINGS holds look and behaviour; REMINDERS holds reminder keys. BACKUP_PREFS copies exactly
 * these three files.
 */
const val PREFS_NAME = "EpgPlayerPrefs"
const val KEY_SELECTED_GROUPS = "selected_groups"
const val KEY_M3U_CONTENT = "m3u_content"
const val KEY_XML_CONTENT = "xml_content"
/**
 * Stores a set of channel names, so two channels that share a name also share one favourite flag.
 */
private const val KEY_FAVORITES = "favorites"
private const val KEY_WELCOME_SHOWN = "welcome_shown"
/**
 * A per-channel logo override is stored under this prefix plus the channel name; onClearAppCache
 * deletes every key that starts with it.
 */
private const val LOGO_PREFIX = "logo_"
private const val SETTINGS = "Settings"
private const val REMINDERS = "ProgramReminders"
/**
 * String set of reminder keys laid out as utc_channel_title_utc, where utc is a 14-digit UTC
 * stamp.
 */
private const val KEY_REMINDERS = "reminded_titles"
/**
 * Toolbar colour until a swatch is confirmed; it is also the first swatch offered in
 * showColorPicker.
 */
private const val DEFAULT_COLOR = "#8E44AD"
/** The standard online guide; the custom URL in dialog_epg_source points the download anywhere else. */
private const val STANDARD_EPG_URL = "https://example.com/epg/guide.xml.gz"

/**
 * Holds the channel state shared by parsing coroutines and the UI. The companion handlers reach
 * its private members because they sit inside the same class.
 */
class MainActivity : AppCompatActivity() {
    /**
     * Every loaded channel; background parsing and the UI both touch it, so bulk reads and writes
     * wrap it in synchronized(channelList).
     */
    val channelList: MutableList<Channel> = ArrayList()
    /**
     * The subset ChannelAdapter shows, in display order; applyFilters rebuilds it from
     * channelList.
     */
    val filteredList: MutableList<Channel> = ArrayList()
    /**
     * Groups whose channels may pass the filter; while it is empty, applyFilters shows no channel
     * at all. Persisted under KEY_SELECTED_GROUPS.
     */
    val selectedGroups: MutableSet<String> = HashSet()
    lateinit var progressBar: ProgressBar
    lateinit var statusTextView: TextView
    lateinit var channelAdapter: ChannelAdapter
    /**
     * Logo resource name that logoClick assigns to the next tapped channel logo; while it is null,
     * a logo tap opens the programme details instead. onDeleteSingleLogoSelected clears it.
     */
    var zwischenspeicherLogo: String? = null
    /**
     * One-shot flag: the next logo tap removes that channel's saved logo and switches the flag off
     * again.
     */
    private var deleteLogoMode = false
    private var showOnlyFavorites = false
    /**
     * Last search text, kept so that applyFilters() without an argument reapplies it after
     * favourite or group changes.
     */
    private var searchQuery = ""
    private var easterEggTaps = 0
    /**
     * Main-looper handler for the tap-count reset and for the adapter refresh posted by
     * applySavedLogosToChannels.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val resetEasterEgg = ActivityRunnable(this, 1)
    /**
     * The open reminders dialog and its row container, kept so fillReminderRows can redraw the
     * rows after a deletion; null until showRemindersList first runs.
     */
    private var reminderList: Pair<AlertDialog, LinearLayout>? = null

    /**
     * Launchers are registered as fields, during construction, because registerForActivityResult
     * must be called before the activity is started. The number given to dispatcher pairs each
     * launcher with a result handler in the companion.
     */
    private val m3uPicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), dispatcher(2))
    private val xmlPicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), dispatcher(3))
    private val backupCreator = registerForActivityResult(ActivityResultContracts.CreateDocument(), dispatcher(0))
    private val backupOpener = registerForActivityResult(ActivityResultContracts.OpenDocument(), dispatcher(1))

    /**
     * One ActivityResultDispatcher type serves launchers with different result types
     * (ActivityResult for the pickers, Uri? for the document contracts), so the cast to each
     * launcher's callback type is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> dispatcher(index: Int) = ActivityResultDispatcher(this, index) as ActivityResultCallback<T>

    /**
     * The getters look the file up on every access; Android returns one cached instance per name,
     * so this stays cheap and always sees current values.
     */
    private val prefs: SharedPreferences get() = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val settings: SharedPreferences get() = getSharedPreferences(SETTINGS, Context.MODE_PRIVATE)
    private val reminders: SharedPreferences get() = getSharedPreferences(REMINDERS, Context.MODE_PRIVATE)

    /**
     * Runs before onCreate, so the saved language is read from newBase directly rather than
     * through the settings getter.
     */
    override fun attachBaseContext(newBase: Context) {
        val language = newBase.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).getString("app_language", "") ?: ""
        // An empty string, the first LANGUAGES entry, means keep the system locale.
        if (language.isEmpty()) return super.attachBaseContext(newBase)
        // Copies the current configuration so that only the locale changes; the wrapped context
        // then serves all resources in that language.
        val config = Configuration(newBase.resources.configuration)
        config.setLocale(Locale(language))
        super.attachBaseContext(newBase.createConfigurationContext(config))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        progressBar = findViewById(R.id.progressBar)
        statusTextView = findViewById(R.id.statusTextView)
        channelAdapter = ChannelAdapter(this)
        val list = findViewById<RecyclerView>(R.id.channelListView)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = channelAdapter
        findViewById<View>(R.id.toolbar_title).setOnClickListener { onToolbarTitleTapped() }
        applyDesignColor()
        applyFontToAll(findViewById(android.R.id.content))

        // Saved groups load before any filter pass, which would otherwise show nothing. The
        // adapter and progress views already exist above, so a parsing coroutine can safely call
        // back into them.
        prefs.getStringSet(KEY_SELECTED_GROUPS, null)?.let { selectedGroups.addAll(it) }
        val m3u = prefs.getString(KEY_M3U_CONTENT, null)
        val xml = prefs.getString(KEY_XML_CONTENT, null)
        // Both steps run in one coroutine, in order: the XML step assigns programmes to the
        // channels already in channelList, so the M3U step must finish first. With neither text
        // saved, no progress is shown.
        if (m3u != null || xml != null) {
            showProgress(R.string.loading_data)
            lifecycleScope.launch(Dispatchers.IO) {
                if (m3u != null) parseM3UContent(m3u)
                // isStartup true selects the startup completion runnable instead of
                // applyParsedXml.
                if (xml != null) loadXml(xml, true)
            }
        }
        // The flag is written before the dialog shows, so later starts skip the welcome even if
        // this dialog is never confirmed.
        if (!prefs.getBoolean(KEY_WELCOME_SHOWN, false)) {
            prefs.edit().putBoolean(KEY_WELCOME_SHOWN, true).apply()
            AlertDialog.Builder(this)
                .setTitle(R.string.welcome_title)
                .setMessage(getString(R.string.welcome_message) + "\n\n" + getString(R.string.welcome_footer))
                .setPositiveButton(android.R.string.ok, DialogClickListener())
                .show()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        val searchView = menu.findItem(R.id.action_search).actionView as SearchView
        searchView.queryHint = getString(R.string.search_hint)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submit returns false so the SearchView keeps its default submit handling; filtering
            // already happened on each keystroke.
            override fun onQueryTextSubmit(query: String?) = false
            override fun onQueryTextChange(newText: String?): Boolean {
                applyFilters(newText ?: "")
                return true
            }
        })
        return true
    }

    /**
     * Returns true for the three handled items; any other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_sort -> showSortMenu()
            R.id.action_fav_groups -> showFavGroups()
            R.id.action_settings -> showSettings()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    // ---- list state ----

    fun applyFilters(query: String = searchQuery) {
        // A channel passes when its group is selected, when favourites-only is off or it is a
        // favourite, and when its name contains the query, ignoring case. An empty query matches
        // every name. Example: query "news" keeps "World News" in a selected group but drops it in
        // an unselected one.
        searchQuery = query
        // Filtering holds the channelList lock so a background parse cannot change the list
        // mid-iteration; the result is a new list handed to updateFilteredList.
        val filtered = synchronized(channelList) {
            channelList.filter {
                it.groupName in selectedGroups && (!showOnlyFavorites || it.isFavorite) &&
                    it.name.contains(query, ignoreCase = true)
            }
        }
        updateFilteredList(filtered)
    }

    fun loadFavoritesState() {
        val favorites = prefs.getStringSet(KEY_FAVORITES, emptySet()) ?: emptySet()
        // Matching is by name; a name absent from the set clears the flag, so the call fully
        // resets favourites rather than adding to them.
        synchronized(channelList) { channelList.forEach { it.isFavorite = it.name in favorites } }
    }

    fun applySavedLogosToChannels() {
        // Channels without a saved logo keep their current logoResourceName. The refresh is posted
        // to the main-looper handler, so it runs on the UI thread whichever thread calls this.
        channelList.forEach { channel -> prefs.getString(LOGO_PREFIX + channel.name, null)?.let { channel.logoResourceName = it } }
        handler.post(ActivityRunnable(this, 2))
    }

    fun applyFontToAll(group: ViewGroup) {
        // 0 is the stored default meaning no font was chosen, so views keep their layout fonts.
        val fontRes = settings.getInt("app_font", 0)
        if (fontRes == 0) return
        val typeface = ResourcesCompat.getFont(this, fontRes) ?: return
        // Walks the tree recursively; Button and EditText are TextView subclasses and get the
        // typeface too, while other leaf views are skipped.
        for (i in 0 until group.childCount) {
            when (val child = group.getChildAt(i)) {
                is TextView -> child.typeface = typeface
                is ViewGroup -> applyFontToAll(child)
            }
        }
    }

    /** Parses XMLTV content into each channel's programmes; throws on content that is not XMLTV. */
    fun parseXMLContent(content: String, isStartup: Boolean) {
        // Programmes are grouped by channelId once, then looked up per channel by tvgId; a channel
        // with no matching entry gets an empty list. A parse exception leaves channelList
        // untouched, since the lock block starts afterwards.
        val byChannel = EpgParser().parse(content.byteInputStream()).groupBy { it.channelId }
        val now = System.currentTimeMillis()
        // applyFilters takes the same lock, so it never runs halfway through this loop.
        synchronized(channelList) {
            for (channel in channelList) {
                val programmes = byChannel[channel.tvgId].orEmpty()
                    .map { Programme(it.title, it.start, it.stop) }
                    .sortedWith(ProgrammeStartComparator())
                // Current means the first programme whose half-open interval start <= now < stop
                // contains now. An unparsable stop becomes 0 through xmltvMillis, so that
                // programme is never current. Example: at exactly 19:00, 18:00-19:00 fails and
                // 19:00-20:00 is picked.
                val current = programmes.firstOrNull { xmltvMillis(it.start) <= now && now < xmltvMillis(it.stop) }
                channel.allPrograms = programmes
                channel.currentProgram = current?.title
                // Start and stop are kept as local HH:mm strings for the list row; a null
                // currentStart means no programme is running.
                channel.currentStart = current?.let { clock(it.start) }
                channel.currentStop = current?.let { clock(it.stop) }
            }
        }
        // On the UI thread, startup loads run ActivityRunnable 0; other loads pass the raw content
        // to applyParsedXml.
        runOnUiThread(if (isStartup) ActivityRunnable(this, 0) else Runnable { applyParsedXml(content) })
    }

    /**
     * Called from IO coroutines, so parsing stays off the UI thread. Any exception, including
     * malformed XMLTV, ends in showXmlError on the main thread instead of ending the coroutine
     * with an error.
     */
    private suspend fun loadXml(content: String, isStartup: Boolean) {
        try {
            parseXMLContent(content, isStartup)
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { showXmlError() }
        }
    }

    /**
     * Shows the spinner and status text; onParseXmlContentReady hides both again.
     */
    private fun showProgress(text: Int) {
        progressBar.visibility = View.VISIBLE
        statusTextView.visibility = View.VISIBLE
        statusTextView.setText(text)
    }

    private fun toast(text: Int) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()

    /**
     * The dialog is shown before it is returned, so callers can wire listeners on the inflated
     * view straight away.
     */
    private fun openDialog(layout: Int): Pair<AlertDialog, View> {
        val view = LayoutInflater.from(this).inflate(layout, null)
        val dialog = AlertDialog.Builder(this).create()
        dialog.setView(view)
        dialog.show()
        return dialog to view
    }

    /**
     * Reads the whole document as text; the !! turns a null stream into an exception, which
     * loadPickedFile and onBackupUriPicked catch.
     */
    private fun readText(uri: Uri): String =
        contentResolver.openInputStream(uri)!!.bufferedReader().use { it.readText() }

    // ---- toolbar dialogs ----

    private fun showSettings() {
        // Each card's click index is its position in this list, so reordering the list changes
        // which handler a card triggers.
        val (dialog, view) = openDialog(R.layout.dialog_settings_main)
        listOf(R.id.cardChannelSettings, R.id.cardDisplaySettings, R.id.cardColorSettings, R.id.cardLanguageSettings,
            R.id.cardNotificationSettings, R.id.cardBackupSettings, R.id.cardShowReminders, R.id.btn_open_help_menu)
            .forEachIndexed { i, id -> view.findViewById<View>(id).setOnClickListener(ActionClickListener(this, dialog, i)) }
        view.findViewById<View>(R.id.btn_close_config).setOnClickListener(MainClickDispatcher(dialog, 1))
    }

    private fun showSortMenu() {
        val (dialog, view) = openDialog(R.layout.dialog_sort_menu)
        // i + 2 gives the four sort cards the numbers 2 to 5 in the same order as the list.
        listOf(R.id.sortAZ, R.id.sortZA, R.id.sortProgAZ, R.id.sortProgZA)
            .forEachIndexed { i, id -> view.findViewById<View>(id).setOnClickListener(ConfigClickListener(dialog, this, i + 2)) }
    }

    /**
     * Dismisses first and shows the spinner, then sorts on the Default dispatcher, meant for
     * CPU-bound work, through applySort.
     */
    private fun sortBy(comparator: Comparator<Channel>, dialog: AlertDialog) {
        dialog.dismiss()
        progressBar.visibility = View.VISIBLE
        lifecycleScope.launch(Dispatchers.Default) { applySort(this@MainActivity, comparator) }
    }

    private fun showFavGroups() {
        val (dialog, view) = openDialog(R.layout.dialog_settings_fav_groups)
        view.findViewById<View>(R.id.cardToggleFavs).setOnClickListener(ConfigClickListener(this, dialog))
        view.findViewById<View>(R.id.cardGroupManagement).setOnClickListener(ConfigClickListener(dialog, this, 7))
    }

    private fun showGroupManagement() {
        val (dialog, view) = openDialog(R.layout.dialog_group_management)
        val container = view.findViewById<LinearLayout>(R.id.groupsContainer)
        // The check boxes edit a copy, so closing the dialog without saving leaves selectedGroups
        // untouched. Because the copy starts from the saved selection, a saved group that no
        // loaded channel uses still survives a save.
        val checked = HashSet(selectedGroups)
        // Group names are read under the lock and deduplicated in first-seen order; the boxes are
        // built after the lock is released.
        synchronized(channelList) { channelList.map { it.groupName }.distinct() }.forEach { group ->
            val box = CheckBox(this)
            box.text = group
            box.isChecked = group in selectedGroups
            box.setOnCheckedChangeListener { _, on -> if (on) checked.add(group) else checked.remove(group) }
            container.addView(box)
        }
        view.findViewById<View>(R.id.btnSaveGroups).setOnClickListener(ScopedClickListener(this, checked, dialog, 0))
    }

    private fun onToolbarTitleTapped() {
        // Each tap cancels the pending resetEasterEgg and, below five taps, posts it again 700 ms
        // later, so the count only grows while taps follow each other within that window. The
        // fifth tap zeroes the counter itself and opens the dialog.
        easterEggTaps++
        handler.removeCallbacks(resetEasterEgg)
        if (easterEggTaps >= 5) {
            easterEggTaps = 0
            val (dialog, view) = openDialog(R.layout.dialog_easter_egg)
            view.findViewById<View>(R.id.btnEasterEggClose).setOnClickListener(MainClickDispatcher(dialog, 11))
        } else {
            handler.postDelayed(resetEasterEgg, 700)
        }
    }

    /**
     * Dims a Button to half opacity and restores it 150 ms later through ButtonRunnable; the
     * indexes 0, 1 and 2 come from the reminders, help and alarm-permission handlers. Other views
     * get no effect.
     */
    private fun pressEffect(view: View, index: Int) {
        if (view !is Button) return
        view.alpha = 0.5f
        view.postDelayed(ButtonRunnable(view, index), 150)
    }

    // ---- settings dialogs ----

    private fun showChannelSettings() {
        val (dialog, view) = openDialog(R.layout.dialog_settings_channels)
        view.findViewById<View>(R.id.cardLoadM3U).setOnClickListener(ActionClickListener(this, dialog, 25))
        view.findViewById<View>(R.id.cardLoadXML).setOnClickListener(ActionClickListener(this, dialog, 26))
        view.findViewById<View>(R.id.cardOnlineEPG).setOnClickListener(ActionClickListener(this, dialog, 29))
        view.findViewById<View>(R.id.cardFixLogos).setOnClickListener(ConfigClickListener(dialog, this, 0))
        view.findViewById<View>(R.id.cardDeleteSingleLogo).setOnClickListener(ConfigClickListener(dialog, this, 8))
        view.findViewById<View>(R.id.cardClearLogos).setOnClickListener(ConfigClickListener(dialog, this, 9))
    }

    /**
     * The wildcard type lets the user pick any openable document; the result arrives in the
     * launcher's dispatcher callback.
     */
    private fun pickFile(picker: androidx.activity.result.ActivityResultLauncher<Intent>) =
        picker.launch(Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*"))

    private fun loadPickedFile(result: ActivityResult?, xml: Boolean) {
        // A cancelled picker, a null result or a result without data returns before any UI change.
        val uri = result?.takeIf { it.resultCode == RESULT_OK }?.data?.data ?: return
        showProgress(if (xml) R.string.loading_epg else R.string.loading_channels)
        lifecycleScope.launch(Dispatchers.IO) {
            // The read runs on IO, and a failed read of either file kind goes to showXmlError. XML
            // continues through loadXml with isStartup false; M3U goes straight to
            // parseM3UContent.
            val content = try { readText(uri) } catch (e: Exception) { null }
            when {
                content == null -> withContext(Dispatchers.Main) { showXmlError() }
                xml -> loadXml(content, false)
                else -> parseM3UContent(content)
            }
        }
    }

    private fun showEpgSource() {
        val (dialog, view) = openDialog(R.layout.dialog_epg_source)
        val standard = view.findViewById<RadioButton>(R.id.radio_standard)
        val custom = view.findViewById<RadioButton>(R.id.radio_custom)
        val url = view.findViewById<EditText>(R.id.edit_epg_url)
        // The dialog opens on the saved choice; the URL field is editable only while the custom
        // source is selected, as the radio handlers also keep it.
        val useCustom = settings.getBoolean("epg_use_custom", false)
        standard.isChecked = !useCustom
        custom.isChecked = useCustom
        url.isEnabled = useCustom
        url.setText(settings.getString("epg_custom_url", ""))
        // The whole cards act as the radio buttons, so the handlers set both buttons and the field
        // by hand instead of relying on a RadioGroup.
        view.findViewById<View>(R.id.card_epg_standard).setOnClickListener(RadioClickListener(standard, custom, url, 0))
        view.findViewById<View>(R.id.card_epg_custom).setOnClickListener(RadioClickListener(standard, custom, url, 1))
        view.findViewById<View>(R.id.btnDownload).setOnClickListener(ActionClickListener(this, dialog, 27))
        view.findViewById<View>(R.id.btnCancel).setOnClickListener(ActionClickListener(this, dialog, 28))
    }

    private fun showEpgUpdate() {
        val (dialog, view) = openDialog(R.layout.dialog_epg_update)
        view.findViewById<View>(R.id.btn_start_update).setOnClickListener(ConfigClickListener(dialog, this, 1))
        view.findViewById<View>(R.id.btnCancel).setOnClickListener(MainClickDispatcher(dialog, 4))
    }

    private fun showLogoPicker() {
        val (dialog, view) = openDialog(R.layout.dialog_logo_picker)
        // getIdentifier returns 0 for a name with no drawable; such names are dropped, so the id
        // list and name list given to the adapter stay aligned index for index.
        val logos = resources.getStringArray(R.array.logo_names)
            .map { it to resources.getIdentifier(it, "drawable", packageName) }.filter { it.second != 0 }
        view.findViewById<GridView>(R.id.logoGridView).adapter = LogoPickerAdapter(logos.map { it.second }, this, logos.map { it.first }, dialog)
        view.findViewById<View>(R.id.btnDialogClose).setOnClickListener(MainClickDispatcher(dialog, 6))
    }

    private fun saveLogo(channel: Channel, logo: String?) {
        // A null logo removes the override and falls back to the channel's originalLogo; otherwise
        // the name is stored under LOGO_PREFIX plus the channel name and applied at once.
        if (logo == null) prefs.edit().remove(LOGO_PREFIX + channel.name).apply()
        else prefs.edit().putString(LOGO_PREFIX + channel.name, logo).apply()
        channel.logoResourceName = logo ?: channel.originalLogo
        channelAdapter.notifyDataSetChanged()
    }

    private fun selectFont(font: Int, dialog: AlertDialog) {
        // The font id is saved, then applied to the visible views and, through a full rebind, to
        // every list row.
        settings.edit().putInt("app_font", font).apply()
        applyFontToAll(findViewById(android.R.id.content))
        channelAdapter.notifyDataSetChanged()
        dialog.dismiss()
    }

    private fun showFonts() {
        val (dialog, view) = openDialog(R.layout.dialog_settings_fonts)
        listOf(R.id.fontAudiowide, R.id.fontIndieFlower, R.id.fontLexend, R.id.fontLobster, R.id.fontMontserrat,
            R.id.fontOpenSans, R.id.fontOrbitron, R.id.fontPlayfairDisplay, R.id.fontRoboto, R.id.fontSansation)
            .forEachIndexed { i, id -> view.findViewById<View>(id).setOnClickListener(ActionClickListener(this, dialog, 15 + i)) }
    }

    private fun applyDesignColor() {
        // Color.parseColor throws on a malformed string; the values saved here come from
        // DEFAULT_COLOR or from the swatch hex list.
        val color = Color.parseColor(settings.getString("app_design_color", DEFAULT_COLOR))
        findViewById<View>(R.id.toolbar).setBackgroundColor(color)
        findViewById<View>(R.id.statusBarBackground).setBackgroundColor(color)
    }

    private fun showColorPicker() {
        val (dialog, view) = openDialog(R.layout.dialog_color_picker)
        val grid = view.findViewById<GridLayout>(R.id.color_grid)
        // The swatch size is 48 dp converted to pixels: at a density of 2.0 that is 96 px. The
        // margins of 8 are raw pixels.
        val size = (48 * resources.displayMetrics.density).toInt()
        for (hex in listOf("#8E44AD", "#2980B9", "#27AE60", "#E67E22", "#C0392B", "#16A085", "#2C3E50", "#D35400")) {
            val swatch = View(this)
            swatch.setBackgroundColor(Color.parseColor(hex))
            swatch.layoutParams = ViewGroup.MarginLayoutParams(size, size).apply { setMargins(8, 8, 8, 8) }
            // The swatch's hex string goes to onColorPickerItemClicked, which asks for
            // confirmation before saving.
            swatch.setOnClickListener(ScopedClickListener(this, hex, dialog, 1))
            grid.addView(swatch)
        }
        view.findViewById<View>(R.id.btn_close_color).setOnClickListener(MainClickDispatcher(dialog, 8))
    }

    private fun showLanguages() {
        val (dialog, view) = openDialog(R.layout.dialog_language_selection)
        // Card i maps to LANGUAGES[i], so LANGUAGE_CARDS and LANGUAGES must keep the same length
        // and order.
        LANGUAGE_CARDS.forEachIndexed { i, id ->
            val card = view.findViewById<View>(id)
            card.setOnClickListener(ViewListClickListener(i, card, this, dialog))
        }
        view.findViewById<View>(R.id.btn_close_lang_dialog).setOnClickListener(MainClickDispatcher(dialog, 9))
    }

    private fun showNotificationSettings() {
        val (dialog, view) = openDialog(R.layout.dialog_notifications)
        val switch = view.findViewById<SwitchCompat>(R.id.switchEnableNotif)
        val seekBar = view.findViewById<SeekBar>(R.id.seekBarLeadTime)
        val selection = view.findViewById<TextView>(R.id.tvCurrentSelection)
        val label = view.findViewById<TextView>(R.id.tvLeadTimeLabel)
        // Defaults are notifications on and a lead time of 0, which means at the programme start.
        switch.isChecked = settings.getBoolean("notifications_enabled", true)
        // The listener is set before the progress, so the initial progress change already updates
        // the labels.
        seekBar.setOnSeekBarChangeListener(NotificationSeekListener(switch, selection, this, seekBar, label))
        // The lead time is stored in minutes and edited in 5-minute steps: a stored 15 becomes
        // progress 3, and saving progress 3 stores 15 again. Integer division maps a stored 17 to
        // 3.
        seekBar.progress = settings.getInt("reminder_lead_time", 0) / 5
        switch.setOnCheckedChangeListener { _, on ->
            showNotificationSettingsDialogUpdateUI(selection, this, seekBar, label, seekBar.progress * 5, on)
        }
        // Called directly because setting the progress to its current value, such as 0, fires no
        // change event.
        showNotificationSettingsDialogUpdateUI(selection, this, seekBar, label, seekBar.progress * 5, switch.isChecked)
        // Nothing is written until Save, so closing the dialog any other way discards the changes.
        view.findViewById<View>(R.id.btnSaveNotifSettings).setOnClickListener {
            settings.edit().putBoolean("notifications_enabled", switch.isChecked)
                .putInt("reminder_lead_time", seekBar.progress * 5).apply()
            dialog.dismiss()
        }
    }

    private fun showBackup() {
        val (dialog, view) = openDialog(R.layout.settings_backup)
        view.findViewById<View>(R.id.cardSaveBackup).setOnClickListener(ActionClickListener(this, dialog, 8))
        view.findViewById<View>(R.id.cardLoadBackup).setOnClickListener(ActionClickListener(this, dialog, 9))
    }

    /**
     * Writes all three preference files into one JSON object keyed by file name and wrapped under
     * epgplayer_backup. String sets become JSON arrays so restoreBackup can tell them apart from
     * strings; other values go in as they are.
     */
    private fun writeBackup(uri: Uri) {
        val all = JSONObject()
        for (name in BACKUP_PREFS) {
            val values = JSONObject()
            getSharedPreferences(name, Context.MODE_PRIVATE).all.forEach { (key, value) ->
                values.put(key, if (value is Set<*>) JSONArray(value) else value)
            }
            all.put(name, values)
        }
        // The !! turns a null stream into an exception, which onBackupFileResult catches.
        contentResolver.openOutputStream(uri)!!.use { it.write(JSONObject().put("epgplayer_backup", all).toString().toByteArray()) }
    }

    /**
     * Restores only the files present in the backup. Each of them is cleared first, so keys
     * missing from the backup disappear. All editors are built before any commit, so a parse error
     * or an unsupported value throws before anything is written.
     */
    private fun restoreBackup(uri: Uri) {
        val all = JSONObject(readText(uri)).getJSONObject("epgplayer_backup")
        val edits = BACKUP_PREFS.filter { all.has(it) }.map { name ->
            val values = all.getJSONObject(name)
            val editor = getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear()
            for (key in values.keys()) {
                // JSON arrays become string sets, and booleans, ints and strings keep their type.
                // Any other JSON value, such as a Long or Double, throws IllegalArgumentException
                // naming the key.
                when (val value = values.get(key)) {
                    is JSONArray -> editor.putStringSet(key, (0 until value.length()).map { value.getString(it) }.toSet())
                    is Boolean -> editor.putBoolean(key, value)
                    is Int -> editor.putInt(key, value)
                    is String -> editor.putString(key, value)
                    else -> throw IllegalArgumentException(key)
                }
            }
            editor
        }
        // commit writes synchronously, so the files are on disk before onBackupUriPicked recreates
        // the activity.
        edits.forEach { it.commit() }
    }

    private fun showHelpMenu() {
        val (dialog, view) = openDialog(R.layout.dialog_help_menu)
        // Topic i gets index 10 + i, so the five buttons use 10 to 14 in list order.
        listOf(R.id.btn_help_topic_1, R.id.btn_help_topic_2, R.id.btn_help_topic_3, R.id.btn_help_topic_4, R.id.btn_help_topic_bell)
            .forEachIndexed { i, id -> view.findViewById<View>(id).setOnClickListener(ActionClickListener(this, dialog, 10 + i)) }
        view.findViewById<View>(R.id.btnDialogClose).setOnClickListener(MainClickDispatcher(dialog, 7))
    }

    private fun showHelpDetail(title: Int, vararg texts: Int) {
        val (dialog, view) = openDialog(R.layout.dialog_help_detail)
        view.findViewById<TextView>(R.id.tvHelpTitle).setText(title)
        // The content is the given string resources in order, separated by blank lines.
        view.findViewById<TextView>(R.id.tvHelpContent).text = texts.joinToString("\n\n") { getString(it) }
        view.findViewById<View>(R.id.btnOk).setOnClickListener(MainClickDispatcher(dialog, 0))
    }

    // ---- programme details and reminders ----

    fun showProgramDetails(channel: Channel) {
        val programmes = channel.allPrograms
        // A channel without programmes only gets a toast. Otherwise one dialog is reused for all
        // of its programmes, and view.tag holds the index shown now.
        if (programmes.isEmpty()) return toast(R.string.toast_no_epg_available)
        val (dialog, view) = openDialog(R.layout.dialog_program_details)
        val name = view.findViewById<TextView>(R.id.tvDialogChannelName)
        val title = view.findViewById<TextView>(R.id.tvDialogTitle)
        val date = view.findViewById<TextView>(R.id.tvDialogDate)
        val time = view.findViewById<TextView>(R.id.tvDialogTime)
        val desc = view.findViewById<TextView>(R.id.tvDialogDesc)
        val prev = view.findViewById<ImageButton>(R.id.btnPrevProgram)
        val next = view.findViewById<ImageButton>(R.id.btnNextProgram)
        val bell = view.findViewById<ImageButton>(R.id.btnReminder)
        name.text = channel.name.ifBlank { getString(R.string.tv_dialog_channel_placeholder) }
        // The callback redraws every field for one index; the previous and next handlers read
        // view.tag and call it with the neighbouring index.
        val callback = ProgramDetailsCallback { position ->
            val programme = programmes[position]
            view.tag = position
            title.text = programme.title.ifBlank { getString(R.string.tv_dialog_title_placeholder) }
            // xmltvMillis returns 0 for an unparsable start, which switches date and time to their
            // placeholders.
            val start = xmltvMillis(programme.start)
            date.text = if (start > 0) SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(Date(start))
                else getString(R.string.tv_dialog_date_placeholder)
            time.text = if (start > 0) clock(programme.start) + " - " + clock(programme.stop)
                else getString(R.string.tv_dialog_time_placeholder)
            desc.text = programme.description ?: getString(R.string.tv_dialog_desc_placeholder)
            // The buttons are disabled at both ends, and the click handlers also check the bounds.
            prev.isEnabled = position > 0
            next.isEnabled = position < programmes.size - 1
            // UTC start stamps head the key, as ReminderKeyComparator and AlarmReceiver read it.
            val utc = SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(start))
            // Example: start stamp S, channel Alpha and title Late_Show give S_Alpha_Late_Show_S.
            // Readers take part 0 as the time, part 1 as the channel and the parts in between as
            // the title.
            val key = "${utc}_${channel.name}_${programme.title}_$utc"
            // The bell icon shows whether this exact key is already stored.
            bell.setImageResource(if (key in reminderKeys()) R.drawable.ic_bell_filled else R.drawable.ic_bell_outline)
            bell.setOnClickListener(ImageButtonClickListener(this, bell, key, 0))
        }
        prev.setOnClickListener(ChannelViewClickListener(programmes, channel, name, title, this, view, time, prev, next, callback, 0))
        next.setOnClickListener(ChannelViewClickListener(programmes, channel, name, title, this, view, time, prev, next, callback, 1))
        view.findViewById<View>(R.id.btnDialogClose).setOnClickListener(MainClickDispatcher(dialog, 10))
        val now = System.currentTimeMillis()
        // Opens on the first programme not yet ended, or else on the last one. Example: with stops
        // at 19:00, 20:00 and 21:00, 19:30 opens index 1 and 22:00 opens index 2. Unparsable stops
        // count as ended.
        val current = programmes.indexOfFirst { xmltvMillis(it.stop) > now }
        callback.showProgram(if (current >= 0) current else programmes.size - 1)
    }

    /**
     * Returns the stored set itself; callers that change it work on a copy, because
     * SharedPreferences forbids modifying the returned instance.
     */
    private fun reminderKeys(): Set<String> = reminders.getStringSet(KEY_REMINDERS, emptySet()) ?: emptySet()

    /**
     * Rebuilds the alarm from the key alone. The request code is key.hashCode(), so the same key
     * always yields a matching PendingIntent, which lets removeReminder cancel it. FLAG_IMMUTABLE
     * is required from Android 12 on.
     */
    private fun alarmIntent(key: String): PendingIntent {
        val parts = key.split("_")
        val intent = Intent(this, AlarmReceiver::class.java)
            .putExtra("program_title", parts.subList(2, parts.size - 1).joinToString("_"))
            .putExtra("sender_name", parts[1])
            .putExtra("start_time", clock(parts[0]))
        return PendingIntent.getBroadcast(this, key.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Toggles the key. Removal cancels its alarm. Adding stores the key and, while notifications
     * are on, schedules an alarm lead-time minutes before the start; with notifications off, the
     * key is saved without an alarm.
     */
    private fun toggleReminder(button: ImageButton, key: String) {
        val keys = HashSet(reminderKeys())
        val alarms = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        if (key in keys) {
            removeReminder(key)
            button.setImageResource(R.drawable.ic_bell_outline)
        } else {
            keys.add(key)
            if (settings.getBoolean("notifications_enabled", true)) {
                // Example: a lead time of 15 gives 15 * 60_000 = 900000 ms before the start stamp;
                // the Long literal makes the product a Long.
                val at = xmltvMillis(key.substringBefore("_")) - settings.getInt("reminder_lead_time", 0) * 60_000L
                // Exact alarms need the exact-alarm permission from Android 12 (S) on. Without it
                // an inexact alarm is set, and the permission dialog appears unless Later was
                // chosen before.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarms.canScheduleExactAlarms()) {
                    alarms.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, alarmIntent(key))
                } else {
                    alarms.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, alarmIntent(key))
                    if (!settings.getBoolean("alarm_permission_later", false)) showAlarmPermission()
                }
            }
            // The copy with the new key is saved whether or not an alarm was set.
            reminders.edit().putStringSet(KEY_REMINDERS, keys).apply()
            button.setImageResource(R.drawable.ic_bell_filled)
            toast(R.string.toast_program_remembered)
        }
    }

    /**
     * Saves a new set without the key, then cancels through an equal PendingIntent; intent
     * equality ignores extras, so the same request code and target are enough.
     */
    private fun removeReminder(key: String) {
        reminders.edit().putStringSet(KEY_REMINDERS, reminderKeys() - key).apply()
        (getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(alarmIntent(key))
        toast(R.string.toast_program_removed)
    }

    private fun showAlarmPermission() {
        val (dialog, view) = openDialog(R.layout.dialog_custom_alarm)
        // Settings opens the system page. Later stores alarm_permission_later, so toggleReminder
        // stops offering this dialog while still setting inexact alarms.
        view.findViewById<View>(R.id.btn_settings).setOnClickListener(DialogButtonClickListener(this, dialog, 0))
        view.findViewById<View>(R.id.btn_later).setOnClickListener(DialogButtonClickListener(settings, dialog, 1))
    }

    private fun showRemindersList() {
        val (dialog, view) = openDialog(R.layout.dialog_reminders_list)
        reminderList = dialog to view.findViewById(R.id.remindersContainer)
        fillReminderRows()
        view.findViewById<View>(R.id.btnCloseReminders).setOnClickListener(MainClickDispatcher(dialog, 2))
    }

    private fun fillReminderRows() {
        val (dialog, container) = reminderList ?: return
        container.removeAllViews()
        // Rows follow the ReminderKeyComparator order; an empty set shows a single message row
        // instead.
        val keys = reminderKeys().sortedWith(ReminderKeyComparator())
        if (keys.isEmpty()) {
            container.addView(TextView(this).apply { setText(R.string.msg_no_reminders) })
        }
        for (key in keys) {
            val parts = key.split("_")
            val row = TextView(this)
            // The row text is the local start time, two spaces, the title, then the channel in
            // parentheses, all parsed back from the key.
            row.text = "${clock(parts[0])}  ${parts.subList(2, parts.size - 1).joinToString("_")} (${parts[1]})"
            row.setPadding(8, 16, 8, 16)
            // Tapping a row opens a delete confirmation for its key.
            row.setOnClickListener(NamedClickListener(this, key, dialog, dialog))
            container.addView(row)
        }
    }

    // ---- ChannelAdapter ----

    class ChannelAdapter(private val activity: MainActivity) : RecyclerView.Adapter<ChannelAdapter.Holder>() {
        /**
         * Looks the row's views up once per inflated row, so binding needs no findViewById.
         */
        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val logo: ImageView = view.findViewById(R.id.channelLogo)
            val name: TextView = view.findViewById(R.id.channelName)
            val program: TextView = view.findViewById(R.id.programTitleTextView)
            val info: TextView = view.findViewById(R.id.programInfo)
            val star: ImageButton = view.findViewById(R.id.imgFavorite)
        }

        /**
         * Count and rows come straight from the activity's filteredList, so that list may only
         * change on the UI thread together with a notify.
         */
        override fun getItemCount() = activity.filteredList.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            return Holder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_channel, parent, false))
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val channel = activity.filteredList[position]
            // The font is applied on every bind, since rows are inflated with the layout's font
            // and recycled across font changes.
            activity.applyFontToAll(holder.itemView as ViewGroup)
            holder.name.text = channel.name
            holder.program.text = channel.currentProgram ?: activity.getString(R.string.no_program_info)
            // The time range is shown only while a current programme exists; otherwise the line is
            // blank.
            holder.info.text = if (channel.currentStart != null) "${channel.currentStart} - ${channel.currentStop}" else ""
            // A blank name skips the lookup; an unknown name yields 0. Both fall back to
            // kein_logo.
            val logo = if (channel.logoResourceName.isBlank()) 0
                else activity.resources.getIdentifier(channel.logoResourceName, "drawable", activity.packageName)
            holder.logo.setImageResource(if (logo != 0) logo else R.drawable.kein_logo)
            holder.star.setImageResource(if (channel.isFavorite) R.drawable.ic_star_gold else android.R.drawable.btn_star_big_off)
            // Listeners are set again on each bind because a recycled holder may now show a
            // different channel.
            holder.star.setOnClickListener(ImageButtonClickListener(activity, holder.star, channel.name, 1))
            holder.logo.setOnClickListener(MultiArgClickListener(activity, this, channel, holder.itemView, 1))
            holder.logo.setOnLongClickListener(ChannelLongClickListener(activity, channel, holder.itemView))
            holder.itemView.setOnClickListener { activity.showProgramDetails(channel) }
        }

        companion object {
            /** Gives the channel the logo picked in the logo picker, or removes its saved logo in delete mode. */
            @JvmStatic
            fun logoClick(activity: MainActivity, adapter: ChannelAdapter, channel: Channel, itemView: View, clickedView: View) {
                // Delete mode takes precedence and works once: it resets this one channel's logo
                // and switches itself off.
                if (activity.deleteLogoMode) {
                    activity.deleteLogoMode = false
                    activity.saveLogo(channel, null)
                    activity.toast(R.string.toast_logo_reset)
                } else {
                    // The pending logo is not cleared after saving, so further taps apply it to
                    // more channels. With no logo pending, the tap is passed to the row and opens
                    // the programme details.
                    val logo = activity.zwischenspeicherLogo
                    if (logo == null) {
                        itemView.performClick()
                        return
                    }
                    activity.saveLogo(channel, logo)
                    activity.toast(R.string.toast_logo_saved)
                    HapticHelper.INSTANCE.playSuccess(clickedView)
                }
            }

            @JvmStatic
            fun logoLongClick(view: View, activity: MainActivity, channel: Channel, clickedView: View): Boolean {
                // A long press always resets the channel's logo, in any mode; returning true
                // consumes the event so no click follows.
                activity.saveLogo(channel, null)
                activity.toast(R.string.toast_logo_reset)
                HapticHelper.INSTANCE.playClick(clickedView)
                return true
            }
        }
    }

    companion object {
        /**
         * Index 0 is the system-default card; each card's position must match its entry in
         * LANGUAGES.
         */
        private val LANGUAGE_CARDS = listOf(R.id.card_lang_system, R.id.card_lang_ar, R.id.card_lang_bg, R.id.card_lang_cs,
            R.id.card_lang_da, R.id.card_lang_de, R.id.card_lang_el, R.id.card_lang_en, R.id.card_lang_es, R.id.card_lang_fi,
            R.id.card_lang_fr, R.id.card_lang_hi, R.id.card_lang_hu, R.id.card_lang_in, R.id.card_lang_it, R.id.card_lang_ja,
            R.id.card_lang_ko, R.id.card_lang_nb, R.id.card_lang_nl, R.id.card_lang_pl, R.id.card_lang_pt, R.id.card_lang_ro,
            R.id.card_lang_ru, R.id.card_lang_sr, R.id.card_lang_sv, R.id.card_lang_tr, R.id.card_lang_uk, R.id.card_lang_zh)
        /**
         * The empty first entry is the system default, which attachBaseContext reads as no
         * override.
         */
        private val LANGUAGES = listOf("", "ar", "bg", "cs", "da", "de", "el", "en", "es", "fi", "fr", "hi", "hu", "in", "it",
            "ja", "ko", "nb", "nl", "pl", "pt", "ro", "ru", "sr", "sv", "tr", "uk", "zh")
        /**
         * The files that writeBackup writes and restoreBackup replaces.
         */
        private val BACKUP_PREFS = listOf(PREFS_NAME, SETTINGS, REMINDERS)

        /** Milliseconds of an XMLTV stamp such as "20261216200000 +0100"; a stamp without offset is UTC. */
        fun xmltvMillis(stamp: String): Long = try {
            // A new SimpleDateFormat is made on every call, because instances are not thread-safe
            // and parsing runs on IO threads. The stamp is tried first with its zone offset, then
            // as its first 14 digits in UTC. If both fail the result is 0, which callers treat as
            // unknown.
            SimpleDateFormat("yyyyMMddHHmmss Z", Locale.ROOT).parse(stamp.trim())!!.time
        } catch (e: Exception) {
            try {
                SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("UTC") }
                    .parse(stamp.take(14))!!.time
            } catch (e: Exception) { 0L }
        }

        /**
         * Local HH:mm of a stamp; an unparsable stamp formats epoch 0 in the local zone.
         */
        private fun clock(stamp: String) = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(xmltvMillis(stamp)))

        // Settings (ActionClickListener 0 to 7)
        @JvmStatic fun onChannelSettingsCardClicked(activity: MainActivity, dialog: AlertDialog, view: View) { dialog.dismiss(); activity.showChannelSettings() }
        /**
         * Each settings card closes the settings dialog before opening its sub-dialog, so only one
         * dialog stays on screen.
         */
        @JvmStatic fun onDisplaySettingsCardClicked(activity: MainActivity, dialog: AlertDialog, view: View) { dialog.dismiss(); activity.showFonts() }
        @JvmStatic fun onColorSettingsCardClicked(activity: MainActivity, dialog: AlertDialog, view: View) { dialog.dismiss(); activity.showColorPicker() }
        @JvmStatic fun onLanguageSettingsCardClicked(activity: MainActivity, dialog: AlertDialog, view: View) { dialog.dismiss(); activity.showLanguages() }
        @JvmStatic fun onNotificationSettingsCardClicked(activity: MainActivity, dialog: AlertDialog, view: View) { dialog.dismiss(); activity.showNotificationSettings() }
        @JvmStatic fun onBackupSettingsCardClicked(activity: MainActivity, dialog: AlertDialog, view: View) { dialog.dismiss(); activity.showBackup() }
        @JvmStatic fun onShowRemindersClicked(activity: MainActivity, dialog: AlertDialog, view: View) {
            // Reminders and help keep the settings dialog open and layer their own dialog on top,
            // with a press effect on the button.
            activity.pressEffect(view, 0)
            activity.showRemindersList()
        }
        @JvmStatic fun onHelpButtonClicked(activity: MainActivity, dialog: AlertDialog, view: View) {
            activity.pressEffect(view, 1)
            activity.showHelpMenu()
        }

        // Backup (ActionClickListener 8, 9; ActivityResultDispatcher 0, 1)
        @JvmStatic fun onBackupSettingsSelected(activity: MainActivity, dialog: AlertDialog, view: View) {
            dialog.dismiss()
            // Opens the system save dialog with a suggested file name; the chosen Uri reaches
            // onBackupFileResult.
            activity.backupCreator.launch("epg_player_backup.json")
        }
        @JvmStatic fun onLoadBackupClick(activity: MainActivity, dialog: AlertDialog, view: View) {
            dialog.dismiss()
            // Any document type can be picked; restoreBackup's parsing decides whether it is a
            // backup.
            activity.backupOpener.launch(arrayOf("*/*"))
        }
        @JvmStatic fun onBackupFileResult(activity: MainActivity, uri: Uri?) {
            // A null Uri means the picker was left without a choice, so nothing happens.
            uri ?: return
            // A write error or a null stream ends in the error toast and error vibration.
            try {
                activity.writeBackup(uri)
                activity.toast(R.string.backup_created)
                VibrationUtils.playBssBss(activity)
            } catch (e: Exception) {
                activity.toast(R.string.backup_error)
                VibrationUtils.playErrorVibration(activity)
            }
        }
        @JvmStatic fun onBackupUriPicked(activity: MainActivity, uri: Uri?) {
            uri ?: return
            try {
                // A failed restore returns before recreate. A successful one recreates the
                // activity, so language, font, colour and loaded data are read again from the
                // restored files.
                activity.restoreBackup(uri)
            } catch (e: Exception) {
                activity.toast(R.string.import_error)
                VibrationUtils.playErrorVibration(activity)
                return
            }
            activity.toast(R.string.backup_success)
            activity.recreate()
        }

        // Help (ActionClickListener 10 to 14)
        @JvmStatic fun onHelpMenuFirstClicked(activity: MainActivity, dialog: AlertDialog, view: View) =
            activity.showHelpDetail(R.string.help_card1_title, R.string.help_card1_step1, R.string.help_card1_step2, R.string.help_card1_step4, R.string.help_card1_important)
        @JvmStatic fun onHelpMenuSecondClicked(activity: MainActivity, dialog: AlertDialog, view: View) =
            activity.showHelpDetail(R.string.help_card2_title, R.string.help_card2_step1, R.string.help_card2_step2, R.string.help_card2_step3, R.string.help_card2_important)
        @JvmStatic fun onHelpMenuThirdClicked(activity: MainActivity, dialog: AlertDialog, view: View) =
            activity.showHelpDetail(R.string.help_card3_title, R.string.help_card3_step1, R.string.help_card3_step2, R.string.help_card3_important)
        @JvmStatic fun onHelpMenuFourthClicked(activity: MainActivity, dialog: AlertDialog, view: View) =
            activity.showHelpDetail(R.string.label_help, R.string.help_content)
        @JvmStatic fun onHelpMenuClick(activity: MainActivity, dialog: AlertDialog, view: View) =
            activity.showHelpDetail(R.string.help_title_notifications, R.string.help_text_notifications)

        // Fonts (ActionClickListener 15 to 24)
        @JvmStatic fun onFontAudiowideSelected(activity: MainActivity, dialog: AlertDialog, view: View) = activity.selectFont(R.font.audiowide, dialog)
        @JvmStatic fun onFontIndieFlowerSelected(activity: MainActivity, dialog: AlertDialog, view: View) = activity.selectFont(R.font.indieflower, dialog)
        @JvmStatic fun onFontLexendSelected(activity: MainActivity, dialog: AlertDialog, view: View) = activity.selectFont(R.font.lexend, dialog)
        @JvmStatic fun onFontLobsterSelected(activity: MainActivity, dialog: AlertDialog, view: View) = activity.selectFont(R.font.lobster, dialog)
        @JvmStatic fun onFontMontserratSelected(activity: MainActivity, dialog: AlertDialog, view: View) = activity.selectFont(R.font.montserrat, dialog)
        @JvmStatic fun onFontOpenSansSelected(activity: MainActivity, dialog: AlertDialog, view: View) = activity.selectFont(R.font.opensans, dialog)
        @JvmStatic fun onFontOrbitronSelected(activity: MainActivity, dialog: AlertDialog, view: View) = activity.selectFont(R.font.orbitron, dialog)
        @JvmStatic fun onFontPlayfairDisplaySelected(activity: MainActivity, dialog: AlertDialog, view: View) = activity.selectFont(R.font.playfairdisplay, dialog)
        @JvmStatic fun onFontRobotoSelected(activity: MainActivity, dialog: AlertDialog, view: View) = activity.selectFont(R.font.roboto, dialog)
        @JvmStatic fun onFontSansationSelected(activity: MainActivity, dialog: AlertDialog, view: View) = activity.selectFont(R.font.sansation, dialog)

        // Channel settings (ActionClickListener 25, 26, default) and file results (ActivityResultDispatcher 2, 3)
        @JvmStatic fun onLoadM3uClicked(activity: MainActivity, dialog: AlertDialog, view: View) { dialog.dismiss(); activity.pickFile(activity.m3uPicker) }
        @JvmStatic fun onLoadXmlClicked(activity: MainActivity, dialog: AlertDialog, view: View) { dialog.dismiss(); activity.pickFile(activity.xmlPicker) }
        @JvmStatic fun onOnlineEpgClicked(activity: MainActivity, dialog: AlertDialog, view: View) { dialog.dismiss(); activity.showEpgSource() }
        /**
         * Both pickers share loadPickedFile; the flag selects XML or M3U handling.
         */
        @JvmStatic fun onM3uFilePicked(activity: MainActivity, result: ActivityResult?) = activity.loadPickedFile(result, false)
        @JvmStatic fun onXmlFilePicked(activity: MainActivity, result: ActivityResult?) = activity.loadPickedFile(result, true)

        // Online EPG (RadioClickListener, ActionClickListener 27, 28, ConfigClickListener 1)
        @JvmStatic fun onStandardSourceSelected(standard: RadioButton, custom: RadioButton, url: EditText, view: View) {
            // Both radio buttons are set by hand, and the URL field is enabled only for the custom
            // choice.
            standard.isChecked = true
            custom.isChecked = false
            url.isEnabled = false
        }
        @JvmStatic fun onCustomSourceSelected(standard: RadioButton, custom: RadioButton, url: EditText, view: View) {
            standard.isChecked = false
            custom.isChecked = true
            url.isEnabled = true
        }
        @JvmStatic fun onEpgSourceClick(activity: MainActivity, dialog: AlertDialog, view: View) {
            // The views are found through the dialog, whose content is the inflated
            // dialog_epg_source view. The trimmed URL is saved even while the standard source is
            // chosen, so it is kept for later.
            activity.settings.edit()
                .putBoolean("epg_use_custom", dialog.findViewById<RadioButton>(R.id.radio_custom).isChecked)
                .putString("epg_custom_url", dialog.findViewById<EditText>(R.id.edit_epg_url).text.toString().trim())
                .apply()
            dialog.dismiss()
            activity.showEpgUpdate()
        }
        @JvmStatic fun onEpgSourceDialogClick(activity: MainActivity, dialog: AlertDialog, view: View) = dialog.dismiss()
        @JvmStatic fun onEpgUpdateOptionSelected(activity: MainActivity, dialog: AlertDialog, view: View) {
            val settings = activity.settings
            // The custom source uses the saved URL, which may be empty; otherwise the standard URL
            // is used. The download runs on IO in executeEpgDownload.
            val url = if (settings.getBoolean("epg_use_custom", false)) settings.getString("epg_custom_url", "")!! else STANDARD_EPG_URL
            dialog.dismiss()
            activity.showProgress(R.string.loading_epg)
            activity.lifecycleScope.launch(Dispatchers.IO) { activity.executeEpgDownload(url) }
        }

        // Logos (ConfigClickListener 0, 8, 9, default)
        @JvmStatic fun onFixLogosSelected(activity: MainActivity, dialog: AlertDialog, view: View) { dialog.dismiss(); activity.showLogoPicker() }
        @JvmStatic fun onDeleteSingleLogoSelected(activity: MainActivity, dialog: AlertDialog, view: View) {
            dialog.dismiss()
            // Clearing the pending logo means that after the one-shot delete, logo taps open the
            // details instead of assigning an old choice.
            activity.zwischenspeicherLogo = null
            activity.deleteLogoMode = true
            activity.toast(R.string.toast_select_logo_to_delete)
        }
        @JvmStatic fun onClearLogosSelected(activity: MainActivity, dialog: AlertDialog, view: View) {
            dialog.dismiss()
            // Reuses the dialog_confirm_update layout with the cache texts; confirming leads to
            // onClearAppCache.
            val (confirm, content) = activity.openDialog(R.layout.dialog_confirm_update)
            content.findViewById<TextView>(R.id.tvConfirmTitle).setText(R.string.dialog_cache_title)
            content.findViewById<TextView>(R.id.tvConfirmMessage).setText(R.string.dialog_cache_message)
            content.findViewById<View>(R.id.btnConfirmAction).setOnClickListener(ConfigClickListener(confirm, activity, 10))
            content.findViewById<View>(R.id.btnConfirmCancel).setOnClickListener(MainClickDispatcher(confirm, 12))
        }
        @JvmStatic fun onClearAppCache(activity: MainActivity, dialog: AlertDialog, view: View) {
            val editor = activity.prefs.edit()
            // The keys come from the map returned by all, and one apply commits every removal
            // together.
            activity.prefs.all.keys.filter { it.startsWith(LOGO_PREFIX) }.forEach { editor.remove(it) }
            editor.apply()
            // Also empties the app's cache directory; listFiles returns null when the directory
            // cannot be listed, and the step is then skipped.
            activity.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
            // The channels go back to originalLogo under the lock, and the adapter rebinds every
            // row.
            synchronized(activity.channelList) { activity.channelList.forEach { it.logoResourceName = it.originalLogo } }
            activity.channelAdapter.notifyDataSetChanged()
            activity.toast(R.string.toast_cache_cleared)
            dialog.dismiss()
        }

        // Sorting, favourites and groups (ConfigClickListener 2 to 7, ScopedClickListener 0, ImageButtonClickListener 1)
        @JvmStatic fun onSortAzClicked(activity: MainActivity, dialog: AlertDialog, view: View) =
            activity.sortBy(NameThenComparator(FavoriteDescComparatorForName()), dialog)
        /**
         * Each sort wraps the matching favourites-first comparator in the name or programme
         * comparator for that direction.
         */
        @JvmStatic fun onSortZaClicked(activity: MainActivity, dialog: AlertDialog, view: View) =
            activity.sortBy(NameDescThenComparator(FavoriteDescComparatorForNameDesc()), dialog)
        @JvmStatic fun onSortProgAzClicked(activity: MainActivity, dialog: AlertDialog, view: View) =
            activity.sortBy(ProgramThenComparator(FavoriteDescComparatorForProgram()), dialog)
        @JvmStatic fun onSortProgZaClicked(activity: MainActivity, dialog: AlertDialog, view: View) =
            activity.sortBy(ProgramDescThenComparator(FavoriteDescComparatorForProgramDesc()), dialog)
        @JvmStatic fun onFavGroupsClicked(activity: MainActivity, dialog: AlertDialog, view: View) {
            // Favourites-only is a plain field that is never saved, so recreate resets it; the
            // current search stays applied.
            activity.showOnlyFavorites = !activity.showOnlyFavorites
            activity.applyFilters()
            dialog.dismiss()
        }
        @JvmStatic fun onFavGroupsMenuSelected(activity: MainActivity, dialog: AlertDialog, view: View) { dialog.dismiss(); activity.showGroupManagement() }
        @JvmStatic fun onGroupManagementConfirmed(activity: MainActivity, groups: Set<*>, dialog: AlertDialog, view: View) {
            // Replaces the selection with the checked copy; the stored set is another copy, so
            // later changes to selectedGroups never reach the instance handed to
            // SharedPreferences.
            activity.selectedGroups.clear()
            groups.forEach { activity.selectedGroups.add(it as String) }
            activity.prefs.edit().putStringSet(KEY_SELECTED_GROUPS, HashSet(activity.selectedGroups)).apply()
            activity.applyFilters()
            dialog.dismiss()
        }
        @JvmStatic fun onFavoriteStarClicked(activity: MainActivity, button: ImageButton, channelName: String, view: View) {
            // The stored set is copied before editing, as SharedPreferences forbids changing the
            // returned instance. The state toggles by name: an absent name is added and every
            // channel with it becomes a favourite; a present name is removed.
            val favorites = HashSet(activity.prefs.getStringSet(KEY_FAVORITES, emptySet()) ?: emptySet())
            val favorite = channelName !in favorites
            if (favorite) favorites.add(channelName) else favorites.remove(channelName)
            activity.prefs.edit().putStringSet(KEY_FAVORITES, favorites).apply()
            synchronized(activity.channelList) { activity.channelList.filter { it.name == channelName }.forEach { it.isFavorite = favorite } }
            button.setImageResource(if (favorite) R.drawable.ic_star_gold else android.R.drawable.btn_star_big_off)
            HapticHelper.INSTANCE.playClick(view)
            // Refiltering drops the channel at once while only favourites are shown.
            activity.applyFilters()
        }

        // Programme details and reminders
        @JvmStatic fun onPreviousProgramClicked(listener: ProgramDetailsCallback, list: List<*>, channel: Channel, nameView: TextView, epgView: TextView,
                                                activity: MainActivity, view: View, timeView: TextView, button: ImageButton, secondButton: ImageButton, clickedView: View) {
            // view.tag holds the index shown now, set by the details callback; the check keeps the
            // first programme from stepping to -1.
            val position = view.tag as Int - 1
            if (position >= 0) listener.showProgram(position)
        }
        @JvmStatic fun onNextProgramClicked(listener: ProgramDetailsCallback, list: List<*>, channel: Channel, nameView: TextView, epgView: TextView,
                                            activity: MainActivity, view: View, timeView: TextView, button: ImageButton, secondButton: ImageButton, clickedView: View) {
            val position = view.tag as Int + 1
            // list.size bounds the forward step, so the last programme stays where it is.
            if (position < list.size) listener.showProgram(position)
        }
        @JvmStatic fun onReminderBellClicked(activity: MainActivity, button: ImageButton, key: String, view: View) {
            HapticHelper.INSTANCE.playClick(view)
            activity.toggleReminder(button, key)
        }
        @JvmStatic fun onAlarmPermissionSettingsClicked(activity: MainActivity, dialog: AlertDialog, view: View) {
            activity.pressEffect(view, 2)
            dialog.dismiss()
            // This dialog appears only on Android 12 and later, where this action exists; the
            // package Uri opens the exact-alarm page for this app.
            activity.startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:" + activity.packageName)))
        }
        @JvmStatic fun onAlarmPermissionLaterClicked(settings: SharedPreferences, dialog: AlertDialog, view: View) {
            settings.edit().putBoolean("alarm_permission_later", true).apply()
            dialog.dismiss()
        }
        @JvmStatic fun onReminderListItemSelected(activity: MainActivity, listDialog: AlertDialog?, second: AlertDialog?, key: String, view: View) {
            val (confirm, content) = activity.openDialog(R.layout.dialog_delete_confirm)
            // The delete button receives the key, with the row's visible text as the label.
            content.findViewById<View>(R.id.btn_delete).setOnClickListener(MultiArgClickListener(activity, key, (view as TextView).text.toString(), confirm, 0))
            content.findViewById<View>(R.id.btn_cancel).setOnClickListener(MainClickDispatcher(confirm, 5))
        }
        @JvmStatic fun onReminderDeleteConfirmed(activity: MainActivity, key: String, label: String, dialog: AlertDialog, view: View) {
            // Removes the reminder, closes the confirmation, then redraws the still-open list
            // through the stored reminderList.
            activity.removeReminder(key)
            dialog.dismiss()
            activity.fillReminderRows()
        }
        @JvmStatic fun showNotificationSettingsDialogUpdateUI(selection: TextView, activity: MainActivity, seekBar: SeekBar, label: TextView, minutes: Int, enabled: Boolean) {
            // 0 minutes reads as at the start; any other value is put into the lead-time string.
            // Switching notifications off greys out the lead-time controls without changing the
            // value.
            selection.text = if (minutes == 0) activity.getString(R.string.reminder_at_start) else activity.getString(R.string.reminder_lead_time, minutes)
            seekBar.isEnabled = enabled
            label.isEnabled = enabled
            selection.isEnabled = enabled
        }

        // Colour (ScopedClickListener 1, NamedClickListener 0)
        @JvmStatic fun onColorPickerItemClicked(activity: MainActivity, color: String, picker: AlertDialog, view: View) {
            // A confirmation with a colour preview opens over the picker, and both stay open until
            // apply or cancel.
            val (confirm, content) = activity.openDialog(R.layout.dialog_color_confirm)
            content.findViewById<View>(R.id.dialogIcon).setBackgroundColor(Color.parseColor(color))
            content.findViewById<View>(R.id.btn_confirm_apply).setOnClickListener(NamedClickListener(activity, confirm, picker, color))
            content.findViewById<View>(R.id.btn_confirm_cancel).setOnClickListener(MainClickDispatcher(confirm, 3))
        }
        @JvmStatic fun onColorSelectionConfirmed(activity: MainActivity, confirm: AlertDialog, picker: AlertDialog, color: String, view: View) {
            // Applying saves the hex, recolours the toolbar and status bar at once, then closes
            // both the confirmation and the picker.
            activity.settings.edit().putString("app_design_color", color).apply()
            activity.applyDesignColor()
            HapticHelper.INSTANCE.playSuccess(view)
            confirm.dismiss()
            picker.dismiss()
        }

        // Language (ViewListClickListener 0)
        @JvmStatic fun onLanguageSelected(index: Int, card: View, activity: MainActivity, dialog: AlertDialog, view: View) {
            // commit blocks until the value is written; recreate then rebuilds the activity, and
            // attachBaseContext picks up the new language.
            activity.settings.edit().putString("app_language", LANGUAGES[index]).commit()
            activity.toast(R.string.msg_language_changed)
            dialog.dismiss()
            activity.recreate()
        }

        // Welcome dialog, runnables and press effects
        @JvmStatic fun onWelcomeDialogDismissed(dialog: DialogInterface, which: Int) = dialog.dismiss()
        /**
         * Finishes a startup load: refilters with the new data and hides the progress views.
         */
        @JvmStatic fun onParseXmlContentReady(activity: MainActivity) {
            activity.applyFilters()
            activity.progressBar.visibility = View.GONE
            activity.statusTextView.visibility = View.GONE
        }
        @JvmStatic fun resetEasterEggRunnable(activity: MainActivity) { activity.easterEggTaps = 0 }
        @SuppressLint("NotifyDataSetChanged")
        @JvmStatic fun onSavedLogosApplied(activity: MainActivity) = activity.channelAdapter.notifyDataSetChanged()
        /**
         * The press effects end by restoring full opacity after pressEffect dimmed the button.
         */
        @JvmStatic fun onRemindersPressEnded(button: Button) { button.alpha = 1f }
        @JvmStatic fun onHelpPressEnded(button: Button) { button.alpha = 1f }
        @JvmStatic fun onPermissionPressEnded(button: Button) { button.alpha = 1f }

        // Dialog close buttons (MainClickDispatcher)
        @JvmStatic fun onHelpDetailClicked(dialog: AlertDialog, view: View) = dialog.dismiss()
        /**
         * Close and cancel buttons dismiss only their own dialog, so any dialog underneath, such
         * as the colour picker, stays open.
         */
        @JvmStatic fun onSettingsCloseClicked(dialog: AlertDialog, view: View) = dialog.dismiss()
        @JvmStatic fun onReminderListConfirmed(dialog: AlertDialog, view: View) = dialog.dismiss()
        @JvmStatic fun onColorConfirmCancelled(dialog: AlertDialog, view: View) = dialog.dismiss()
        @JvmStatic fun onEpgUpdateCancelled(dialog: AlertDialog, view: View) = dialog.dismiss()
        @JvmStatic fun onRemindersDismissClicked(dialog: AlertDialog, view: View) = dialog.dismiss()
        @JvmStatic fun onLogoPickerClicked(dialog: AlertDialog, view: View) = dialog.dismiss()
        @JvmStatic fun onHelpMenuClosed(dialog: AlertDialog, view: View) = dialog.dismiss()
        @JvmStatic fun onColorPickerClick(dialog: AlertDialog, view: View) = dialog.dismiss()
        @JvmStatic fun onLanguageDialogClosed(dialog: AlertDialog, view: View) = dialog.dismiss()
        @JvmStatic fun onProgramDetailsClick(dialog: AlertDialog, view: View) = dialog.dismiss()
        @JvmStatic fun onEasterEggClosed(dialog: AlertDialog, view: View) = dialog.dismiss()
        @JvmStatic fun onClearLogosCancelled(dialog: AlertDialog, view: View) = dialog.dismiss()
    }
}
