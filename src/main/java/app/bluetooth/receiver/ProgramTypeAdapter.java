/*
 * Backs a list of program-type menu rows, each showing an item's image and title. A row is dimmed
 * to half opacity when the current board type puts its title in a per-board set. Titles are
 * matched against five labels that the constructor reads once, so dimming depends on a title
 * equalling one of those labels exactly. Each row's click goes to a ClickHandler given this
 * adapter and the row's item. The public open methods each start one destination screen from the
 * stored context, some first checking the board type, a downloaded model file, an installed app or
 * network access.
 */
package app.bluetooth.receiver;

import app.model.BoardType;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.state.AppState;

import com.quavovex.bisoftsuite.AIMainActivity;
import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.AppModeMainActivity;
import com.quavovex.bisoftsuite.activity.Tffilesdownload;
import com.quavovex.bisoftsuite.fragments.Data.GraphFinal;
import com.quavovex.bisoftsuite.main.landMode.programType.codeMode.CodeModeActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.learnMode.LearnActivity;

import core.AppContext;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.calnelix.ui.ClickHandler;
import menu.MenuItem2;
import recycler.AdapterBase;
import recycler.ViewHolderBase;

public final class ProgramTypeAdapter extends AdapterBase {

    /**
     * Row data; each element is cast to MenuItem2 when bound, so an element of any other type
     * fails at bind time with ClassCastException.
     */
    public final List items;
    public final Context context;
    public final String playLabel;
    public final String advancedLabel;
    public final String versionedLabel;
    public final String universalLabel;
    public final String extendedLabel;

    public ProgramTypeAdapter(Context context,ArrayList listdata) {
        this.items = listdata;
        this.context = context;

        // The language comes from the "MyPrefs" file in private mode and defaults to English when
        // unset.
        SharedPreferences sp = context.getSharedPreferences("MyPrefs", 0);
        String selectedLanguage = sp.getString("selectedLanguage", "English");

        if (selectedLanguage.equals("Arabic")) {
            playLabel = "";
            advancedLabel = "";
            versionedLabel = "";
            universalLabel = "";
            extendedLabel = "وضع التطبيق";
        } else {
            playLabel = context.getString(R.string.OPERATION_PLAY);
            advancedLabel = context.getString(R.string.OPERATION_LEARN);
            versionedLabel = context.getString(R.string.OPERATION_DATA);
            universalLabel = context.getString(R.string.OPERATION_CODE);
            extendedLabel = context.getString(R.string.app_mode);
        }
    }
    @Override
    public final int getItemCount() {
        return items.size();
    }

public final void openUniversal() {
    Intent cd = new Intent(context, CodeModeActivity.class);
    context.startActivity(cd);
}
    public final void openExtended(){
        // One board type opens App mode at once; every other board needs the face model file on
        // external storage first.
        BoardType currentBoardType = (BoardType) AppContext.getInstance().boardType;
        if (currentBoardType == BoardType.QUAVOVEX_TERN) {
            Intent PT = new Intent(context, AppModeMainActivity.class);
            context.startActivity(PT);
        } else {
            // The face model has to be downloaded before App mode can start
            File f = new File(context.getExternalFilesDir("/AppMode/tffiles") + "/mobile_face_net.tflite");
            if (f.exists()) {
                Intent gaugepage =  new Intent(context, AppModeMainActivity.class);
                context.startActivity(gaugepage);
            } else {
                Intent gaugepage = new Intent(context, Tffilesdownload.class);
                gaugepage.putExtra("to_download", "/mobile_face_net.tflite");
                context.startActivity(gaugepage);
            }
        }
    }
    public final void openAdvanced(){
        BoardType currentBoardType = (BoardType) AppContext.getInstance().boardType;
        // On the board type checked here the in-app learn screen opens; any other board hands off
        // to a separate app.
        if (currentBoardType == BoardType.QUAVOVEX_ROBOKI) {
            Intent PT = new Intent(context, LearnActivity.class);
            context.startActivity(PT);
        } else {
            // Launch the installed app, or open its store page
            PackageManager manager = context.getPackageManager();
            String packageName = "com.quavovex.tinkerbunker";
            Intent i = manager.getLaunchIntentForPackage(packageName);
            // getLaunchIntentForPackage returns null when that package is not installed or has no
            // launcher activity, so the store page opens instead.
            if (i == null) {
                i = new Intent("android.intent.action.VIEW");
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.quavovex.tinkerbunker"));
                context.startActivity(i);
            } else {
                context.startActivity(i);
            }
        }
    }
    public final void openAi() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // When no capabilities come back, the null test sends control to the toast, and so does a
        // network that lacks the internet capability.
        NetworkCapabilities nc = cm.getNetworkCapabilities(cm.getActiveNetwork());
        if (nc != null && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            AppState.aiModeFlag = false;
            Intent newAIDetect = new Intent(context, AIMainActivity.class);
            context.startActivity(newAIDetect);
        } else {
            Toast.makeText(context,"Please enable internet connection", Toast.LENGTH_SHORT).show();
        }
    }
    public final void openVersioned(String ed1) {
        // Empties the three shared axis buffers so the graph screen starts with no earlier
        // samples.
        AppState.graphDataX.clear();
        AppState.graphDataY.clear();
        AppState.graphDataZ.clear();
        Intent newGraph = new Intent(context, GraphFinal.class);
        // The caller's string is passed under the extra key "0.1".
        newGraph.putExtra("0.1", ed1);

        context.startActivity(newGraph);
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase holder, final int position) {
        ItemViewHolder vholder = (ItemViewHolder) holder;
        final MenuItem2 data = (MenuItem2) items.get(position);
        vholder.imageView.setImageResource(data.imageResId);
        vholder.textView.setText(data.title);
        // Titles of items that are dimmed for the current board
        Set<String> dis = new HashSet<>();
        BoardType currentBoardType = (BoardType) AppContext.getInstance().boardType;
        // The first three cases have no break and fall into the next case, so those boards dim the
        // play, advanced, versioned and extended titles (adding a label twice leaves the set
        // unchanged); the next board dims the first three, the following two dim only versioned,
        // and other boards dim nothing.
        switch (currentBoardType) {
            case QUAVOVEX_HORNBILL:
            case LOBOT:
            case QUAVOVEX_ULTRA:
                dis.add(playLabel);
                dis.add(advancedLabel);
                dis.add(versionedLabel);
                dis.add(extendedLabel);
            case QUAVOVEX_TERN:
                dis.add(playLabel);
                dis.add(advancedLabel);
                dis.add(versionedLabel);
                break;
            case QUAVOVEX_KLAW:
            case QUAVOVEX_V1_ATR:
                dis.add(versionedLabel);
                break;
            default:
                break;
        }
        float alpha = 1;
        // Dimming only lowers alpha to 0.5; the click listener below is attached to every row,
        // dimmed or not.
        if (dis.contains(data.title)) {
            alpha = 0.5f;
        }
        View itemView = vholder.itemView;
        // Setting alpha on every bind, including back to 1, matters because a recycled view may
        // still carry 0.5 from the item it showed before.
        itemView.setAlpha(alpha);

        vholder.itemView.setOnClickListener(new ClickHandler(1, this, data));
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent,int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only for layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.program_item,parent,false);

        final ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        itemViewHolder.imageView = view.findViewById(R.id.image_view1);
        itemViewHolder.textView = view.findViewById(R.id.text_view1);

        return itemViewHolder;
    }

}
