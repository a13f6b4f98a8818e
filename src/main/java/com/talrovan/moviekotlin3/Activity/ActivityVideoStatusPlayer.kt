/*
 * Shows a vertical pager of videos from ApiConfig.allVideos, one page per video, and lets the user
 * save or share the video of the page in view. Each page's thumbnail and video URI are set when
 * the page is bound. bindPlayerViews then starts the video on the first attached page and wires
 * the playback and action listeners to it. A download goes through downloadVideo, then
 * DownloadTask writes the file on a worker thread, and onPostExecute scans it and either toasts
 * the path or shares it. downloadedFile is shared state: DownloadTask writes it, and onPostExecute
 * and shareVideo read it, so shareVideo needs a finished download first.
 */
package com.talrovan.moviekotlin3.Activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import android.widget.VideoView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView

import com.talrovan.moviekotlin3.ExtraClass.ViewPagerLayoutManager
import com.talrovan.moviekotlin3.Model.AllVideoModelShobis
import com.shobis.webottshow.R
import com.squareup.picasso.Picasso

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date

import app.click.MediaScanListener
import app.click.PlayPauseClickListener
import app.click.VideoActionListener
import app.click.VideoInfoListener
import app.click.VideoPlaybackListener
import app.click.VideoPreparedListener
import app.click.VideoShareListener

import utils.ApiConfig
import utils.AppState

class ActivityVideoStatusPlayer : AppCompatActivity() {
    @JvmField
    var progressBar: ProgressBar? = null
    /**
     * Set to this in onCreate, and used as the Context for permission requests, FileProvider URIs
     * and toasts.
     */
    @JvmField
    var activity: ActivityVideoStatusPlayer? = null
    /**
     * Null until the first DownloadTask picks its target file. It then keeps the latest download's
     * file, which shareVideo and onPostExecute dereference.
     */
    var downloadedFile: File? = null
    var downloadButton: ImageView? = null
    var shareButton: ImageView? = null
    var whatsappButton: ImageView? = null
    var backButton: ImageView? = null
    /**
     * Reassigned by every VideoPageHolder init and by bindPlayerViews, so it holds whichever of
     * those ran last.
     */
    var videoView: VideoView? = null
    @JvmField
    var thumbView: ImageView? = null
    var recyclerView: RecyclerView? = null
    var facebookButton: ImageView? = null
    var instagramButton: ImageView? = null
    var adapter: VideoPagerAdapter? = null
    var layoutManager: ViewPagerLayoutManager? = null
    @JvmField
    var videos = ArrayList<AllVideoModelShobis>()
    /**
     * Request code and permission pair passed to requestPermissions on API 23 and above.
     */
    val PERMISSION_REQ_CODE = 1
    val permission =
        arrayOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    /**
     * Index into videos that onResume uses to reload the thumbnail. onCreate sets it from the
     * "position" extra.
     */
    @JvmField
    var currentPosition = 0

    companion object Binder {
        // Binds the player and the action buttons to the page currently shown
        @JvmStatic
        fun ActivityVideoStatusPlayer.bindPlayerViews() {
            // Takes the first child currently attached to the RecyclerView as the page to bind. If
            // no child is attached, the !! throws.
            val view = recyclerView!!.getChildAt(0)
            videoView = view.findViewById(R.id.video_view)
            val playButton = view.findViewById<ImageView>(R.id.img_play)
            thumbView = view.findViewById(R.id.img_thumb)
            // One-element holder, initially null, handed to VideoInfoListener.
            val mediaPlayers: Array<MediaPlayer?> = arrayOfNulls(1)
            // Playback is started before the prepared and info listeners are attached.
            videoView!!.start()
            videoView!!.setOnPreparedListener(VideoPreparedListener(this))
            videoView!!.setOnInfoListener(VideoInfoListener(mediaPlayers, this))
            playButton.setOnClickListener(PlayPauseClickListener(this, playButton))
            // The integer argument picks an action inside each listener class. Download, WhatsApp
            // and Instagram share VideoShareListener with codes 0, 1 and 2. Share and Facebook use
            // VideoActionListener with 1 and 2, and the back button uses VideoActionListener with
            // 0.
            downloadButton!!.setOnClickListener(VideoShareListener(this, 0))
            shareButton!!.setOnClickListener(VideoActionListener(this, 1))
            whatsappButton!!.setOnClickListener(VideoShareListener(this, 1))
            facebookButton!!.setOnClickListener(VideoActionListener(this, 2))
            instagramButton!!.setOnClickListener(VideoShareListener(this, 2))
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_short_player)


        activity = this
        videos = ApiConfig.allVideos

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The request is made when either storage permission is missing. Below API 23 no
            // runtime check is made.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                    activity!!,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(activity!!, this.permission, this.PERMISSION_REQ_CODE)
            }
        }

        recyclerView = findViewById(R.id.recycler)
        layoutManager = ViewPagerLayoutManager(this)
        adapter = VideoPagerAdapter()
        recyclerView!!.layoutManager = layoutManager
        recyclerView!!.adapter = adapter

        progressBar = this.findViewById(R.id.progress)
        shareButton = findViewById(R.id.img_Share)
        downloadButton = this.findViewById(R.id.img_Download)
        whatsappButton = findViewById(R.id.img_Whatsapp)
        facebookButton = findViewById(R.id.img_Facebook)
        instagramButton = findViewById(R.id.img_Instagram)
        backButton = findViewById(R.id.imgback)
        // Only the presence of the extra matters, not its value. Without it the back button keeps
        // its layout visibility.
        if (intent.hasExtra("islikevideo")) {
            backButton!!.visibility = View.VISIBLE
        }
        backButton!!.setOnClickListener(VideoActionListener(this, 0))
        // Page changes from the layout manager are reported to VideoPlaybackListener.
        layoutManager!!.pageListener = VideoPlaybackListener(this)

        try {
            // The "position" extra is read twice with default 0. The same index scrolls the pager
            // and seeds currentPosition.
            recyclerView!!.scrollToPosition(intent.getIntExtra("position", 0))
            this.currentPosition = intent.getIntExtra("position", 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * action is passed as a string because AsyncTask params are all String. "0" saves and toasts
     * the path. "1" shares: an empty packageName opens a general chooser, and any other name goes
     * through shareVideo. For example, downloadVideo(url, 1, "", name) ends in the general
     * chooser. The loader shown here is dismissed in onPostExecute through
     * AppState.progressDialog.
     */
    fun downloadVideo(url: String?, action: Int, packageName: String?, appName: String?) {
        AppState.showLoader(this)
        DownloadTask().execute(*arrayOf(url, action.toString(), packageName, appName))
    }

    public override fun onPause() {
        super.onPause()
        // videoView is null until a page holder is created, and the catch absorbs the resulting
        // exception.
        try {
            videoView!!.pause()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    public override fun onResume() {
        super.onResume()
        try {
            // Playback restarts only when it is stopped. The thumbnail for currentPosition is
            // reloaded and the progress bar is shown before start.
            if (videoView != null && !videoView!!.isPlaying) {
                Picasso.get().load(this.videos[currentPosition].image).into(thumbView, null)
                progressBar!!.visibility = View.VISIBLE
                videoView!!.start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun shareVideo(targetPackage: String?, appName: String?) {
        val intent = Intent("android.intent.action.SEND")
        // The FileProvider authority is this app's package name plus ".provider". downloadedFile
        // must already be set by a DownloadTask.
        val uri = FileProvider.getUriForFile(this.activity!!, this.packageName + ".provider", File(this.downloadedFile!!.absolutePath))
        // The text extra carries the store page of this app's own package.
        intent.putExtra("android.intent.extra.TEXT", "http://play.google.com/store/apps/details?id=" + this.packageName)
        intent.putExtra("android.intent.extra.STREAM", uri)
        // The read and write grants let the receiver open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        intent.type = "video/mp4"
        // The share is restricted to one package. If that app is absent, appName is used only as a
        // display name in the toast.
        if (isAppInstalled(targetPackage, this.activity)) {
            intent.setPackage(targetPackage)
            startActivity(Intent.createChooser(intent, "Share Video"))
        } else {
            Toast.makeText(applicationContext, "Please Install $appName", Toast.LENGTH_SHORT).show()
        }
    }

    fun isAppInstalled(targetPackage: String?, context: Context?): Boolean {
        return try {
            // A missing package throws NameNotFoundException, which gives false. A null targetPackage or
            // context throws NullPointerException, which is not caught.
            context!!.packageManager.getPackageInfo(targetPackage!!, PackageManager.GET_ACTIVITIES)
            true
        } catch (unused: PackageManager.NameNotFoundException) {
            false
        }
    }

    @SuppressLint("StaticFieldLeak")
    inner class DownloadTask : AsyncTask<String?, String?, String?>() {
        var action: String? = null
        var packageName: String? = null
        var appName: String? = null
        /**
         * params follow downloadVideo's order: url, action, packageName, appName.
         */
        override fun doInBackground(vararg params: String?): String? {
            var percent: Int
            try {
                val url = URL(params[0])
                action = params[1]
                packageName = params[2]
                appName = params[3]
                // This first connection supplies only contentLength for the percentage. The bytes
                // come from a separate url.openStream() request below.
                val urlConnection = url.openConnection()
                urlConnection.connect()
                val fileLength = urlConnection.contentLength
                // The file name has one-second resolution, so two downloads started in the same
                // second target the same file.
                val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
                val inputStream: InputStream = BufferedInputStream(url.openStream())
                // Target folder: the public Movies directory, then a subfolder named by the
                // app_name string.
                val fileDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES.toString()).toString() + File.separator + this@ActivityVideoStatusPlayer.getString(
                    R.string.app_name) + File.separator)
                fileDir.mkdirs()
                downloadedFile = File(fileDir, "${timeStamp}.mp4")
                val fileOutputStream = FileOutputStream(downloadedFile)
                val data = ByteArray(1024)
                var total = 0L
                while (true) {
                    val read = inputStream.read(data)
                    if (read == -1) break
                    total += read.toLong()
                    // Example: fileLength 2048, so after the first 1024-byte read total is 1024
                    // and percent is 50.
                    percent = (total * 100 / fileLength).toInt()
                    publishProgress("" + percent)
                    fileOutputStream.write(data, 0, read)
                }

                fileOutputStream.flush()
                fileOutputStream.close()
                inputStream.close()
                // The absolute path returned here is what onPostExecute receives. Any exception in
                // the block falls through to null.
                return downloadedFile!!.absolutePath
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        override fun onPostExecute(path: String?) {
            super.onPostExecute(path)
            try {
                // The loader is dismissed whether the download succeeded or failed.
                if (AppState.progressDialog != null && AppState.progressDialog!!.isShowing) {
                    AppState.progressDialog!!.dismiss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // doInBackground gives null when the download failed: nothing is saved or shared.
            if (path == null) {
                Toast.makeText(activity, "Download failed", Toast.LENGTH_SHORT).show()
                return
            }
            try {
                // The media scanner indexes the new file so it shows in media listings.
                // MediaScanListener.instance receives the callback.
                MediaScannerConnection.scanFile(activity, arrayOf<String>(downloadedFile!!.absolutePath), null, MediaScanListener.instance)
                // action is compared as the string form of downloadVideo's int argument. Any value
                // other than "0" or "1" only scans the file.
                if (this.action == "0") {
                    Toast.makeText(activity, "Video save at:" + downloadedFile!!.absolutePath, Toast.LENGTH_SHORT).show()
                } else if (this.action == "1") {
                    if (this.packageName == "") {
                        // With no target package, any app accepting video/mp4 can receive the
                        // share. The same URI grants and text extra are used as in shareVideo.
                        val intent = Intent("android.intent.action.SEND")
                        intent.type = "video/mp4"
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                        intent.putExtra(
                            "android.intent.extra.STREAM",
                            FileProvider.getUriForFile(activity!!, this@ActivityVideoStatusPlayer.packageName + ".provider", File(downloadedFile!!.absolutePath))
                        )
                        intent.putExtra("android.intent.extra.TEXT", "http://play.google.com/store/apps/details?id=" + this@ActivityVideoStatusPlayer.packageName)
                        startActivity(Intent.createChooser(intent, "Share Video"))
                    } else {
                        shareVideo(packageName, appName)
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * One page per entry in videos. Holders inflate row_view_pager.
     */
    inner class VideoPagerAdapter : RecyclerView.Adapter<VideoPagerAdapter.VideoPageHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoPageHolder {
            return VideoPageHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_view_pager, parent, false))
        }

        override fun onBindViewHolder(holder: VideoPageHolder, position: Int) {
            // Binding sets the thumbnail and the video URI only. Playback is started elsewhere, by
            // bindPlayerViews or onResume.
            Picasso.get().load(videos[position].image).into(holder.thumbImage, null)
            holder.itemView.findViewById<VideoView>(R.id.video_view).setVideoURI(Uri.parse(videos[position].video))
        }

        override fun getItemCount(): Int {
            return videos.size
        }

        inner class VideoPageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var thumbImage: ImageView

            init {

                thumbImage = itemView.findViewById(R.id.img_thumb)
                // Each new holder overwrites the activity's videoView with its own view.
                videoView = itemView.findViewById(R.id.video_view)

            }
        }
    }
}
