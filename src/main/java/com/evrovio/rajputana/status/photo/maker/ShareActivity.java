/*
 * Shows a status text over a background picture and lets the user restyle the text, add stickers,
 * swap the background for a cropped gallery image, then save or share the composed card as a JPEG.
 * onCreate builds the background and sticker id lists before anything reads them, then wires the
 * buttons. Every save or share first turns off the current sticker's edit state, then captures
 * relativeLayout's drawing cache, scales it to the layout's measured size and compresses it to a
 * file. The application object mGlobal keeps the chosen font index and color between openings of
 * the text dialog, while bool_bold and bool_italic live on the activity.
 */
package com.evrovio.rajputana.status.photo.maker;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.madrapps.pikolo.HSLColorPicker;
import com.madrapps.pikolo.listeners.SimpleColorSelectionListener;
import com.evrovio.rajputana.status.photo.maker.view.BubbleTextView;
import com.evrovio.rajputana.status.photo.maker.view.StickerView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import xyz.hanks.library.SmallBang;
import xyz.hanks.library.SmallBangListener;

public class ShareActivity extends AppCompatActivity {
    /**
     * The visible status line; the text dialog's OK button copies the edited text, color, font and
     * style onto it.
     */
    TextView textView;
int flag=0;
int flag2=0;
    /**
     * Drawable ids of the 20 backgrounds, filled by createbackgroundlist; the list index is what
     * the stored fr_id selects.
     */
    ArrayList<Integer> Category_list1;
    RecyclerView recyclerView;

    /**
     * The buttons and the background image: imageView shows the background, and the others start
     * save, targeted share, chooser share, the text dialog and the gallery picker.
     */
    ImageView back,download,wp,share,imageView,text,gallary;

    private Bitmap final_bitmap;
    String status_text;
    private BubbleTextView mCurrentEditTextView;
    /**
     * Static, so it holds the layout of the most recently created instance of this activity; it is
     * the container captured into every saved or shared image and the parent stickers are added
     * to.
     */
    public static RelativeLayout relativeLayout;
    /**
     * Stickers in the order they were added. onTop moves an entry to the end of this list only;
     * the child order inside relativeLayout is not changed here.
     */
    private ArrayList<View> mViews;
    /**
     * The sticker whose edit controls are showing, or null before any sticker has been added.
     */
    private StickerView mCurrentView;
    /**
     * Set to true when a sticker is added from the strip or tapped into edit. Save and share only
     * call mCurrentView.setInEdit(false) while it is true, because mCurrentView stays null until
     * the first sticker is added.
     */
    boolean stickerInEdit = false;
    /**
     * Drawable ids for the sticker strip; the strip position tapped is the index used to pick the
     * id.
     */
    ArrayList<Integer> sticker_title_list;
    private SmallBang mSmallBang;
    int getfr_id,stickerId;
    int str;
    Global mGlobal;
    Dialog dialog1;
    private String hurryTitle1;
    private String hurryMsg1,hurryLink1;
    Bitmap bmp,bitmapdone;
    /**
     * Bold and italic choices for the status text. They persist across dialog openings: the dialog
     * applies them when it opens, and OK applies them to textView.
     */
    boolean bool_italic=false,bool_bold=false;
    boolean ishurry1=false;
    FrameLayout frotext;
RecyclerView face_recycler;
int alag=0;
Uri mCropImageUri;
    /**
     * Font asset names. An index comes either from the font list position or from
     * mGlobal.getPosition(), so it must stay between 0 and 19 for these 20 entries.
     */
    String[] style = {"ic_edtfont_text1.ttf", "ic_edtfont_text2.ttf", "ic_edtfont_text3.ttf", "ic_edtfont_text4.ttf",
            "ic_edtfont_text5.ttf", "ic_edtfont_text6.ttf", "ic_edtfont_text7.ttf", "ic_edtfont_text8.ttf",
            "ic_edtfont_text9.ttf", "ic_edtfont_text10.ttf", "ic_edtfont_text11.ttf", "ic_edtfont_text12.ttf",
            "ic_edtfont_text13.ttf", "ic_edtfont_text14.ttf", "ic_edtfont_text15.ttf", "ic_edtfont_text16.ttf",
            "ic_edtfont_text17.ttf", "ic_edtfont_text18.ttf", "ic_edtfont_text19.ttf", "ic_edtfont_text20.ttf"};



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // createbackgroundlist has to run before Category_list1 is read for the Glide load below.
        createbackgroundlist();  Bundle extras=getIntent().getExtras();
        // Without extras, status_text stays null and the status line gets no text from the intent.
        if(extras!=null){
            status_text=extras.getString("one_status");
    }
        // createstickerlist must come before the adapter below is given sticker_title_list.
        createstickerlist();
        mViews = new ArrayList<>();
        textView=findViewById(R.id.text_status);
        // The burst animation helper attached to this window; like() plays it on a tapped view.
        mSmallBang = SmallBang.attach2Window(this);
        back= findViewById(R.id.ls_back);
        download= findViewById(R.id.ls_download);
        wp= findViewById(R.id.share_wp1);
        share= findViewById(R.id.sharebtn1);
        imageView = findViewById(R.id.status_bg);
        text = findViewById(R.id.text_btn1);
        gallary = findViewById(R.id.galarybtn1);
        recyclerView = findViewById(R.id.sticker_recycler);
        relativeLayout = findViewById(R.id.card_layout1);
        // Cast of the application object, which keeps the font index and text color shared with
        // the dialog.
        mGlobal = (Global) getApplication();

        textView.setText(status_text);

// Index into Category_list1, 0 when nothing is stored. Only 0 to 19 are valid, since
// createbackgroundlist adds exactly 20 backgrounds.
getfr_id= PreferenceUtil.getData(getApplicationContext()).getInt("fr_id",0);

        // Loads the stored background with a half-size thumbnail shown first, caching both source
        // and result on disk.
        Glide.with(getApplicationContext()).load(Category_list1.get(getfr_id)).thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);

        Recycle_adapter_bg sticker_adapter = new Recycle_adapter_bg(getApplicationContext(),sticker_title_list);
        recyclerView.setAdapter(sticker_adapter);

        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(horizontalLayoutManagaer);


        // A tap on the sticker strip maps the adapter position to a drawable id and adds a new
        // sticker carrying that image.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                stickerInEdit=true;
                stickerId=sticker_title_list.get(position);
                addStickerView(position,stickerId);

            }
        }));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Save: hides sticker edit controls so they are not drawn into the capture, writes the
        // card to a time-stamped JPEG in the app folder, then registers it with the media store.
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stickerInEdit) {
                    stickerInEdit = false;
                    mCurrentView.setInEdit(false);
                }
                // The app folder sits at the root of external storage.
                File mainFolder = new File(Environment.getExternalStorageDirectory() + File.separator + "RajputanaStatusPhotoMaker");

                // The folder is created only when it does not exist yet, and is then passed to the
                // media scanner.
                if (!mainFolder.exists() && !mainFolder.isDirectory()) {
                    mainFolder.mkdirs();
                    mainFolder.setExecutable(true);
                    mainFolder.setReadable(true);
                    mainFolder.setWritable(true);

                    MediaScannerConnection.scanFile(getApplicationContext(), new String[]{mainFolder.toString()}, null, null);

                }
                // Day, month, four-digit year, then hour on the 12-hour clock, minutes and
                // seconds: 14 digits that make the file name unique per second.
                SimpleDateFormat sf = new SimpleDateFormat("ddMMyyyyhhmmss");
                final File file = new File(Environment.getExternalStorageDirectory() + "/RajputanaStatusPhotoMaker", "RajputanaStatusPhotoMaker_" + sf.format(Calendar.getInstance().getTime()) + ".jpg");
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(file);
                    // Invalidate then rebuild the drawing cache so the capture includes the
                    // current text, stickers and background; the cached bitmap is scaled to the
                    // layout's measured width and height and written at JPEG quality 100.
                    relativeLayout.invalidate();
                    relativeLayout.buildDrawingCache();
                    Bitmap b=relativeLayout.getDrawingCache();
                    bitmapdone= Bitmap.createScaledBitmap(b, relativeLayout.getMeasuredWidth(), relativeLayout.getMeasuredHeight(), true);
                    bitmapdone.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);

                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "File not Saved", Toast.LENGTH_SHORT).show();
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "File not Saved", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Registers the saved file with the media store so it shows up in gallery apps.
                ContentValues values = new ContentValues();

                // TITLE and DESCRIPTION read the clock again, so they can show a later second than
                // the file name when the save crosses a second boundary.
                values.put(MediaStore.Images.Media.TITLE, "RajputanaStatusPhotoMaker" + sf.format(Calendar.getInstance().getTime()));
                values.put(MediaStore.Images.Media.DESCRIPTION, "RajputanaStatusPhotoMaker" + sf.format(Calendar.getInstance().getTime()));
                values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
                // The bucket id is the hash of the lower-cased folder path, and the display name is
                // the lower-cased folder name, so all saves form one album.
                values.put(MediaStore.Images.ImageColumns.BUCKET_ID, file.getParentFile().toString().toLowerCase(Locale.US).hashCode());
                values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, file.getParentFile().getName().toLowerCase(Locale.US));
                // The "_data" column carries the absolute path, which ties this row to the file
                // just written.
                values.put("_data", file.getAbsolutePath());

                ContentResolver cr = getApplicationContext().getContentResolver();
                cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Toast.makeText(getApplicationContext(), "File Saved", Toast.LENGTH_SHORT).show();

            }
        });

        // Share to one chosen app: renders the card to a fixed temporary file and sends it with a
        // promo message.
        wp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears sticker edit controls before the capture, as the save button does.
                if (stickerInEdit) {
                    stickerInEdit = false;
                    mCurrentView.setInEdit(false);
                }

                like(v);
                String msg = "Look my Status photo after using " + getString(R.string.app_name) + " app by #ExampleStudio " + getString(R.string.applink);
                Intent whatsappIntent1 = new Intent(Intent.ACTION_SEND);
                // One fixed file name at the root of external storage, overwritten on every share
                // by this button and by the chooser button.
                File file1 = new File(Environment.getExternalStorageDirectory() + File.separator + "temporary_file.jpg");
                FileOutputStream fout1 = null;
                try {
                    fout1 = new FileOutputStream(file1);
                    relativeLayout.invalidate();
                    relativeLayout.buildDrawingCache();
                    Bitmap b=relativeLayout.getDrawingCache();
                    bitmapdone= Bitmap.createScaledBitmap(b, relativeLayout.getMeasuredWidth(), relativeLayout.getMeasuredHeight(), true);
                    bitmapdone.compress(Bitmap.CompressFormat.JPEG, 100, fout1);

                    fout1.flush();
                    fout1.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "File not Saved", Toast.LENGTH_SHORT).show();
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "File not Saved", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The stream is passed as a file URI string built from a fixed path rather than
                // from file1.
                whatsappIntent1.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/temporary_file.jpg"));
                whatsappIntent1.putExtra(Intent.EXTRA_TEXT,msg);
                whatsappIntent1.setType("image/*");
                //Target whatsapp:
                whatsappIntent1.setPackage("com.whatsapp");

                try {
                    startActivity(whatsappIntent1);
                } catch (ActivityNotFoundException ex1) {
                    Toast.makeText(getApplicationContext(),
                            "Whatsapp have not been installed.", Toast.LENGTH_LONG).show();
                }
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stickerInEdit) {
                    stickerInEdit = false;
                    mCurrentView.setInEdit(false);
                }

                like(v);
                String msg = "Look my Status photo after using " + getString(R.string.app_name) + " app by #ExampleStudio " + getString(R.string.applink);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                File file1 = new File(Environment.getExternalStorageDirectory() + File.separator + "temporary_file.jpg");
                FileOutputStream fout1 = null;
                try {
                    fout1 = new FileOutputStream(file1);
                    relativeLayout.invalidate();
                    relativeLayout.buildDrawingCache();
                    Bitmap b=relativeLayout.getDrawingCache();
                    bitmapdone= Bitmap.createScaledBitmap(b, relativeLayout.getMeasuredWidth(), relativeLayout.getMeasuredHeight(), true);
                    bitmapdone.compress(Bitmap.CompressFormat.JPEG, 100, fout1);

                    fout1.flush();
                    fout1.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "File not Saved", Toast.LENGTH_SHORT).show();
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "File not Saved", Toast.LENGTH_SHORT).show();
                    return;
                }
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/temporary_file.jpg"));
                shareIntent.putExtra(Intent.EXTRA_TEXT,msg);
                shareIntent.setType("image/*");
                startActivity(Intent.createChooser(shareIntent, "Share Image"));

            }
        });

        // Opens the text editing dialog after the tap animation.
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                like(v);
                text_dialog_custom1();
            }
        });
        // Starts the pick-and-crop flow whose result replaces the background image.
        gallary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                like(view);
                onSelectImageClick(view);
            }
        });
    }


    /**
     * Opens the cropper library's picker; its result arrives in onActivityResult with
     * PICK_IMAGE_CHOOSER_REQUEST_CODE.
     */
    private void onSelectImageClick(View view) {
        CropImage.startPickImageActivity(this);
    }

    /**
     * Handles the two stages in turn: a picked image goes on to the cropper, possibly after a
     * storage permission request, and the cropped result is loaded into imageView. The new
     * background lives only in the view and is not written to preferences.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(this, data);

            // For API >= 23 we need to check specifically that we have permissions to read external storage.
            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                mCropImageUri = imageUri;
                // Keeps the uri in mCropImageUri so onRequestPermissionsResult can resume the crop
                // once the permission is granted.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            } else {
                // no permissions required or already granted, can start crop image activity
                startCropImageActivity(imageUri);
            }
        }

        // The crop result is read before resultCode is checked; the image is only loaded when the
        // crop finished with RESULT_OK.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri uri = result.getUri();
                // fitCenter scales the cropped image to fit inside the view, unlike the background
                // load in onCreate, which does not set it.
                Glide.with(getApplicationContext()).load(uri).fitCenter().thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The storage permission asked for in onActivityResult: once granted, crop the kept image.
        if (mCropImageUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCropImageActivity(mCropImageUri);
        }
    }

    /**
     * Opens the crop screen with guidelines and multi-touch turned on; the result comes back with
     * CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void startCropImageActivity(Uri imageUri) {
        CropImage.activity(imageUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setMultiTouchEnabled(true)
                .start(this);
    }

    /**
     * Plays the burst animation on the given view; the listener it installs has empty callbacks.
     */
    public void like(View view) {
        mSmallBang.bang(view);
        mSmallBang.setmListener(new SmallBangListener() {
            @Override
            public void onAnimationStart() {
            }

            @Override
            public void onAnimationEnd() {
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Builds a new dialog on each call. Text edits happen on a copy inside the dialog and reach
     * textView only on OK, but font and color choices go to mGlobal at once, so cancelling keeps
     * them for the next opening, and the opacity slider changes textView directly.
     */
    private void text_dialog_custom1() {
        dialog1 = new Dialog(ShareActivity.this);
        dialog1.setCancelable(true);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.setContentView(R.layout.new_text_dialog);

        RecyclerView text_recyclerview = dialog1.findViewById(R.id.text_recycler);
        SeekBar seektext_opacity = dialog1.findViewById(R.id.seektext_opacity);
        ImageView text_font = dialog1.findViewById(R.id.text_font);
        ImageView text_color = dialog1.findViewById(R.id.text_color);
        ImageView text_bold = dialog1.findViewById(R.id.text_bold);
        ImageView text_italic = dialog1.findViewById(R.id.text_italic);
        ImageView text_opacity = dialog1.findViewById(R.id.text_opacity);
        TextView textView_cancel = dialog1.findViewById(R.id.textView_cancel);
        TextView textview_ok = dialog1.findViewById(R.id.textview_ok);
        final HSLColorPicker colorPicker =  dialog1.findViewById(R.id.colorPicker);
        final ImageView image_color1 = dialog1.findViewById(R.id.image_color);


        final TextView textUserInput = dialog1.findViewById(R.id.text_user_input1);
        // The font list, color picker and swatch start hidden; each toolbar button below shows its
        // panel and hides the others, so at most one panel is open.
        text_recyclerview.setVisibility(View.GONE);
        colorPicker.setVisibility(View.GONE);
        image_color1.setVisibility(View.GONE);

        // Seeds the input from the shared color, font index and the bold and italic flags, so
        // reopening shows the last chosen style.
        textUserInput.setTextColor(mGlobal.getColor());
        final Typeface face = Typeface.createFromAsset(getAssets(), style[mGlobal.getPosition()]);
        if(bool_bold==true && bool_italic==true){
            textUserInput.setTypeface(face, Typeface.BOLD_ITALIC);
        }else if (bool_bold){
            textUserInput.setTypeface(face, Typeface.BOLD);
        }else if (bool_italic){
            textUserInput.setTypeface(face, Typeface.ITALIC);
        } else {
            textUserInput.setTypeface(face);

        }
        // Starts from the text currently shown on the card.
        textUserInput.setText(textView.getText().toString());


        // Progress is divided by 255 to give alpha, so progress 255 gives 1.0 and 128 gives about
        // 0.50; the dialog input and the card text fade together over 300 ms.
        SeekBar.OnSeekBarChangeListener  barOpacityOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                textUserInput.animate().alpha(progress / 255f).setDuration(300);
                textView.animate().alpha(progress / 255f).setDuration(300);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        };

       // Selecting a font stores its index in mGlobal and shows it without bold or italic; the
       // flags stay set, so OK still applies them.
       text_recyclerview.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
           @Override
           public void onItemClick(View view, int position) {
               mGlobal.setPosition(position);
               Typeface face = Typeface.createFromAsset(getAssets(), style[position]);
               textUserInput.setTypeface(face);

           }
       }));
       // A picked color is stored in mGlobal, shown on the input and multiplied onto the swatch's
       // background.
       colorPicker.setColorSelectionListener(new SimpleColorSelectionListener() {
           @Override
           public void onColorSelected(int color) {
               mGlobal.setColor(color);
               textUserInput.setTextColor(color);
               image_color1.getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
           }
       });

        // Toggles the font list. Opening it closes the color and opacity panels and attaches a new
        // adapter and horizontal layout manager each time.
        text_font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (text_recyclerview.getVisibility() == View.GONE) {
                    if (colorPicker.getVisibility()==View.VISIBLE){
                        colorPicker.setVisibility(View.GONE);
                        image_color1.setVisibility(View.GONE);

                    }
                    if (seektext_opacity.getVisibility() == View.VISIBLE){
                        seektext_opacity.setVisibility(View.GONE);
                    }
                    text_recyclerview.setVisibility(View.VISIBLE);
                    Recycle_adapter font_adapter = new Recycle_adapter(getApplicationContext(),style);
                    text_recyclerview.setAdapter(font_adapter);

                    LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                    text_recyclerview.setLayoutManager(horizontalLayoutManagaer);
                }else {
                    text_recyclerview.setVisibility(View.GONE);
                }

            }
        });

       // Toggles the color picker and its swatch together, closing the other two panels when it
       // opens.
       text_color.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if (colorPicker.getVisibility()==View.GONE) {
                   if (seektext_opacity.getVisibility() == View.VISIBLE){
                       seektext_opacity.setVisibility(View.GONE);
                   }
                   if (text_recyclerview.getVisibility() == View.VISIBLE){
                       text_recyclerview.setVisibility(View.GONE);
                   }
                   colorPicker.setVisibility(View.VISIBLE);
                   image_color1.setVisibility(View.VISIBLE);
               }else {
                   colorPicker.setVisibility(View.GONE);
                   image_color1.setVisibility(View.GONE);
                }
           }
       });


       // Flips bold and rebuilds the typeface from both flags. For example, with italic on and
       // bold off, a tap sets bold and applies BOLD_ITALIC; a second tap applies ITALIC.
       text_bold.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // The style goes on the font chosen in the list, which mGlobal holds.
               Typeface face = Typeface.createFromAsset(getAssets(), style[mGlobal.getPosition()]);
               if (bool_bold==false){
                   bool_bold=true;
                   if (bool_italic==true){
                       textUserInput.setTypeface(face, Typeface.BOLD_ITALIC);
                   }else {
                       textUserInput.setTypeface(face, Typeface.BOLD);
                   }
               }else {
                   bool_bold=false;
                   if (bool_italic==true){
                       textUserInput.setTypeface(face, Typeface.ITALIC);
                   }else {
                       textUserInput.setTypeface(face, Typeface.NORMAL);
                   }
               }

           }
       });

       // Flips italic the same way: with bold on, turning italic on gives BOLD_ITALIC and turning
       // it off gives BOLD.
       text_italic.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // The style goes on the font chosen in the list, which mGlobal holds.
               Typeface face = Typeface.createFromAsset(getAssets(), style[mGlobal.getPosition()]);
               if (bool_italic==false){
                   bool_italic=true;
                   if (bool_bold==true){
                       textUserInput.setTypeface(face, Typeface.BOLD_ITALIC);
                   }else{
                       textUserInput.setTypeface(face, Typeface.ITALIC);
                   }
               }else {
                   bool_italic=false;
                   if (bool_bold==true){
                       textUserInput.setTypeface(face, Typeface.BOLD);
                   }else {
                       textUserInput.setTypeface(face, Typeface.NORMAL);
                   }
               }
           }
       });

        // Toggles the opacity slider; its change listener is attached when the slider is shown.
        text_opacity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (seektext_opacity.getVisibility() == View.GONE) {
                    if (colorPicker.getVisibility()==View.VISIBLE){
                        colorPicker.setVisibility(View.GONE);
                        image_color1.setVisibility(View.GONE);
                    }
                    if (text_recyclerview.getVisibility() == View.VISIBLE){
                        text_recyclerview.setVisibility(View.GONE);
                    }

                    seektext_opacity.setVisibility(View.VISIBLE);
                    seektext_opacity.setOnSeekBarChangeListener(barOpacityOnSeekBarChangeListener);
                }else{
                    seektext_opacity.setVisibility(View.GONE);
                }
            }
        });

        // Closes the dialog without copying the text; settings already stored in mGlobal or
        // applied by the slider stay.
        textView_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.cancel();
            }
        });

        // Empty input only shows a toast and keeps the dialog open. Otherwise the shared color,
        // the font from mGlobal and the bold and italic flags go onto textView before the new text
        // is set and the dialog closes.
        textview_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = textUserInput.getText().toString();

                if (s.matches("")){
                    Toast.makeText(getApplicationContext(),"Enter Some Text First!",Toast.LENGTH_SHORT).show();
                }else {
                    textUserInput.setCursorVisible(false);
                    textView.setTextColor(mGlobal.getColor());

                    final Typeface face = Typeface.createFromAsset(getAssets(), style[mGlobal.getPosition()]);
                    if(bool_bold==true && bool_italic==true){
                        textView.setTypeface(face, Typeface.BOLD_ITALIC);
                    }else if (bool_bold){
                        textView.setTypeface(face, Typeface.BOLD);
                    }else if (bool_italic){
                        textView.setTypeface(face, Typeface.ITALIC);
                    } else {
                        textView.setTypeface(face);

                    }
                    textView.setText(s);
                    dialog1.cancel();

                }

            }
        });
        dialog1.show();
    }

    /**
     * Background order matters: index 0 is d1 through index 19, which is d20, and the stored fr_id
     * picks from this order.
     */
    private void createbackgroundlist() {

        Category_list1=new ArrayList<>();
        Category_list1.add(R.drawable.d1);
        Category_list1.add(R.drawable.d2);
        Category_list1.add(R.drawable.d3);
        Category_list1.add(R.drawable.d4);
        Category_list1.add(R.drawable.d5);
        Category_list1.add(R.drawable.d6);


        Category_list1.add(R.drawable.d7);
        Category_list1.add(R.drawable.d8);
        Category_list1.add(R.drawable.d9);
        Category_list1.add(R.drawable.d10);

        Category_list1.add(R.drawable.d11);
        Category_list1.add(R.drawable.d12);
        Category_list1.add(R.drawable.d13);
        Category_list1.add(R.drawable.d14);

        Category_list1.add(R.drawable.d15);
        Category_list1.add(R.drawable.d16);
        Category_list1.add(R.drawable.d17);
        Category_list1.add(R.drawable.d18);

        Category_list1.add(R.drawable.d19);
        Category_list1.add(R.drawable.d20);




    }
    /**
     * Ten sticker ids, matched to strip positions by index.
     */
    private void createstickerlist() {
        sticker_title_list=new ArrayList<>();
        sticker_title_list.add(R.drawable.b1);
        sticker_title_list.add(R.drawable.b2);
        sticker_title_list.add(R.drawable.b3);
        sticker_title_list.add(R.drawable.b4);
        sticker_title_list.add(R.drawable.b5);
        sticker_title_list.add(R.drawable.b6);
        sticker_title_list.add(R.drawable.b7);
        sticker_title_list.add(R.drawable.b8);
        sticker_title_list.add(R.drawable.b9);
        sticker_title_list.add(R.drawable.b10);
    }
    /**
     * Creates a sticker for the drawable id, lays it over the whole card with MATCH_PARENT on both
     * sides, adds it last so it is drawn above earlier children, records it in mViews and makes it
     * the one being edited.
     */
    private void addStickerView(int position,int stickerId1) {
        final StickerView stickerView = new StickerView(getApplicationContext());
       stickerId=stickerId1;
        stickerView.setImageResource(stickerId);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Deleting drops the sticker from both the list and the layout, so it no longer
                // appears in later captures.
                mViews.remove(stickerView);
                relativeLayout.removeView(stickerView);
            }
            @Override
            public void onEdit(StickerView stickerView) {
                if (mCurrentEditTextView != null){
                    mCurrentEditTextView
                            .setInEdit(false);

                }
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
                stickerInEdit = true;

            }
            @Override
            public void onTop(StickerView stickerView) {
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }

                StickerView stickerTemp = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }
        });

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout.addView(stickerView,lp);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);

    }



    /**
     * Keeps a single sticker in edit state: any previous sticker, and any current text bubble, are
     * switched off before the new one is switched on.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        if (mCurrentEditTextView != null) {
            mCurrentEditTextView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     * Turns single taps on RecyclerView rows into item clicks. The gesture detector reports true
     * only on a single tap up, so scrolls and flings produce no click.
     */
    public static class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
        private OnItemClickListener mListener;

        GestureDetector mGestureDetector;

        public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
            mListener = listener;
            mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
            // Only a touch that lands on a child row can produce a click; touches on empty space
            // are ignored.
            View childView = view.findChildViewUnder(e.getX(), e.getY());
            if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
                mListener.onItemClick(childView, view.getChildAdapterPosition(childView));
            }
            // Returning false never takes over the touch stream, so the RecyclerView keeps
            // scrolling normally and onTouchEvent here is not needed.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        /**
         * Callback given the tapped row view and its adapter position.
         */
        public interface OnItemClickListener {
            void onItemClick(View view, int position);
        }
    }
}
