/*
 * Adapter over the map's downloads list, with one row per file name; the row view itself is the
 * TextView. A tap starts an Ion request for Constants.http plus that name and streams the response
 * into a file of the same name in the app-specific external downloads folder. A toast then reports
 * the saved path or the failure. The list is read from the MapDetails on every bind and count, so
 * it must be non-null.
 */
package app.mods.weapons.addons.adapter;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.mods.weapons.addons.Constants;
import app.mods.weapons.addons.R;
import app.mods.weapons.addons.model.MapDetails;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import java.io.File;

/**
 * One row per download of the map; a tap saves that file from the addons server into the app's
 * downloads folder.
 */
public class DownloadsAdapter extends RecyclerView.Adapter<DownloadsAdapter.ViewHolder> {

    private final Context context;
    private final MapDetails map;

    public DownloadsAdapter(Context context, MapDetails map) {
        this.context = context;
        this.map = map;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_download, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The click listener is replaced on every bind, so a recycled row downloads the name it
        // currently shows.
        final String name = map.getDownloads().get(position);
        holder.name.setText(name);
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download(name);
            }
        });
    }

    @Override
    public int getItemCount() {
        return map.getDownloads().size();
    }

    private void download(String name) {
        final File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name);
        // withResponse exposes the HTTP status, which is needed because a 404 still completes with
        // e null; the missing-file test relies on this check.
        Ion.with(context).load(Constants.http + name).write(file).withResponse()
                .setCallback(new FutureCallback<Response<File>>() {
                    @Override
                    public void onCompleted(Exception e, Response<File> result) {
                        // Ion writes whatever the server answers, so an error page is removed again.
                        if (e == null && result.getHeaders().code() == 200) {
                            Toast.makeText(context, "Файл сохранён: " + file.getPath(), Toast.LENGTH_LONG).show();
                        } else {
                            // Deleting here also removes a partial file left when the transfer
                            // itself fails with an exception.
                            file.delete();
                            Toast.makeText(context, "Не удалось скачать файл", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            // The cast requires item_download's root view to be a TextView; any other root throws
            // ClassCastException when the holder is created.
            name = (TextView) itemView;
        }
    }
}
