/*
 * Collects a complaint form (name, email, message, contact number) and hands it to an email app,
 * optionally with images attached. Tapping the camera button opens a context menu that starts
 * either a multi-image picker activity or the system camera. onActivityResult turns either result
 * into the shared imagesPath array of full paths and a list of bare file names shown in the
 * ListView, and it also sets imageChecker. SendMail checks connectivity and validates the fields,
 * then sendEmail builds an ACTION_SEND_MULTIPLE intent that attaches each path in imagesPath. The
 * view fields are filled by ButterKnife.bind, so none of them can be used before onCreate binds
 * them.
 */
package idea.siyana.VIEWS;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Patterns;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import idea.siyana.MODELS.CustomPhotoGalleryActivity;
import idea.siyana.R;

import java.io.File;
import java.util.ArrayList;

public class Complains extends Activity {

    /**
     * Tag used by every log call in this activity.
     */
    String TAG = "koshi";

    Context context = null;

    @BindView(R.id.AddImg)
    ImageButton ImgBtnCamera;

    @BindView(R.id.img_list)
    ListView imgListView;
    @BindView(R.id.btnSendMail)
    Button BtnSendMail;
    @BindView(R.id.complainName)
    EditText complainName;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.message)
    EditText message;
    @BindView(R.id.contactNo)
    EditText contactNo;
    @BindView(R.id.imgBtnBACK)
    ImageButton imgBack;

    private LinearLayout lnrImages;

    /**
     * Full paths of the images from the latest pick or capture; sendEmail turns each entry into an
     * attachment URI.
     */
    String[] imagesPath;

    /**
     * Request code for the gallery picker started from the context menu.
     */
    private final int PICK_IMAGE_MULTIPLE = 1;
    /**
     * Request code for the camera; onActivityResult matches it together with RESULT_OK.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 2;

    private ArrayList<String> imagesPathList;
    /**
     * MediaStore row created by activeTakePhoto before the camera starts; the capture result is
     * read back from it in onActivityResult.
     */
    private Uri mCapturedImageURI;

    /**
     * Null until an image result arrives; sendEmail adds attachments only once it holds
     * "contains".
     */
    String imageChecker = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complains);
        // ADJUST_PAN pans the window instead of resizing it when the keyboard opens over the form
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        context = this;
        // Binding must follow setContentView because it looks views up in the inflated layout, and
        // it must come before ImgBtnCamera is used on the next lines.
        ButterKnife.bind(this);

        // Registering the button lets openContextMenu below show the camer_menu choices on a plain
        // tap, not only on a long press.
        registerForContextMenu(ImgBtnCamera);

        ImgBtnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "camera is on", Toast.LENGTH_LONG).show();
                openContextMenu(v);


                Log.d(TAG, "context finished");


            }
        });

    }

    @OnClick(R.id.imgBtnBACK)
    void ImgBtnBack() {
        finish();
    }

    @OnClick(R.id.btnSendMail)
    void SendMail() {
        // Connectivity is checked first, so offline users get only the dialog and no field
        // validation runs.
        if (isOnline()) {
            Log.d(TAG, "send mail button");
            String S_CName = complainName.getText().toString();
            String S_email = email.getText().toString();
            String S_message = message.getText().toString();
            String S_contactNo = contactNo.getText().toString();

            // Checks run in order: all four fields non-empty, then the email pattern, then a
            // contact number of exactly 10 characters. For example "0771234567" passes, while
            // "077123456" (9 characters) is cleared and its hint turns red.
            if (!S_CName.isEmpty() && !S_email.isEmpty() && !S_message.isEmpty() && !S_contactNo.isEmpty()) {
                if (isValidMail(S_email)) {
                    if (S_contactNo.length() == 10) {
                        sendEmail(S_message, S_email, S_CName, S_contactNo);
                    } else {
                        // Clearing the text makes the red hint visible, and setSelection(0) puts
                        // the cursor at the start.
                        contactNo.setText("");
                        contactNo.setHintTextColor(getResources().getColor(R.color.red));
                        contactNo.setSelection(0);
                        Toast.makeText(getApplicationContext(), "Invalid phone no", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    email.setText("");
                    email.setHintTextColor(getResources().getColor(R.color.red));
                    email.setSelection(0);
                    Toast.makeText(getApplicationContext(), "Invalid email address", Toast.LENGTH_SHORT).show();

                }
            } else {
                Toast.makeText(getApplicationContext(), "Please complete all feilds to continue....", Toast.LENGTH_SHORT).show();
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("No internet connection.Turn on Data & Try again...");
            builder.setCancelable(true);
            builder.show();
        }

    }

    //email validation
    private boolean isValidMail(String email) {
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        MenuInflater mi = getMenuInflater();
        mi.inflate(R.menu.camer_menu, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Defaults to true so the three known items count as handled; any other item goes to
        // super.
        boolean result = true;

        switch (item.getItemId()) {
            case R.id.gallery:
                Log.d(TAG, "gallery");
                Intent intent = new Intent(this, CustomPhotoGalleryActivity.class);
                // The picker reports back through onActivityResult with result code 1 and the
                // chosen paths joined by '|' in the "data" extra.
                startActivityForResult(intent, PICK_IMAGE_MULTIPLE);
                break;
            case R.id.new_pic:
                Log.d(TAG, "new pic");
                activeTakePhoto();
                break;
            case R.id.cancel:
                Log.d(TAG, "cancel");
                closeContextMenu();
                break;
            default:
                result = super.onContextItemSelected(item);

        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The gallery branch is chosen by result code 1 alone, while the camera branch needs both
        // its request code and RESULT_OK. Both branches replace imagesPathList and imagesPath, so
        // a new pick replaces the earlier images instead of adding to them.
        if (resultCode == 1) {
            imagesPathList = new ArrayList<String>();
            String newstr = null;
            imageChecker = "contains";

            if (data.getStringExtra("data").equals(null)) {

            } else {
                Log.d(TAG, "data " + data.getStringExtra("data"));
                // split takes a regex, so the pipe is escaped; "/x/a.jpg|/x/b.jpg" gives two full
                // paths.
                imagesPath = data.getStringExtra("data").split("\\|");
                try {
                    lnrImages.removeAllViews();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                for (int i = 0; i < imagesPath.length; i++) {
                    Log.d(TAG, "image path" + imagesPath[0]);
                    if (imagesPath[i] == null || imagesPath[i].length() <= 0) {
                    } else {
                        // Keeps only the text after the last '/', so "/sdcard/DCIM/a.jpg" is
                        // listed as "a.jpg". imagesPath keeps the full path for the attachments.
                        int endIndex = imagesPath[i].lastIndexOf("/");
                        if (endIndex != -1) {
                            newstr = imagesPath[i].substring(endIndex + 1, imagesPath[i].length());

                        }
                    }

                    Log.d(TAG, "new str " + newstr);

                    imagesPathList.add(newstr);
                }

                // simple_list_item_1 with text1 shows each file name as a single text row.
                ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                        android.R.id.text1, imagesPathList);
                imgListView.setAdapter(adapter);
            }


        }
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            imageChecker = "contains";

            imagesPathList = new ArrayList<String>();

            Log.d(TAG, "camera intent");

            String[] projection = {MediaStore.Images.Media.DATA};
            // Reads the DATA column, the file path, of the row inserted by activeTakePhoto,
            // because the camera wrote the picture to that URI. managedQuery ties the cursor to
            // the activity's lifecycle.
            Cursor cursor = managedQuery(mCapturedImageURI, projection, null, null, null);
            int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            String picturePath = cursor.getString(column_index_data);
            // A one-element array, so sendEmail attaches just the captured photo.
            imagesPath = new String[]{picturePath};
            int endIndex = imagesPath[0].lastIndexOf("/");
            String newstr = imagesPath[0].substring(endIndex + 1, imagesPath[0].length());

            imagesPathList.add(newstr);

            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                    android.R.id.text1, imagesPathList);
            imgListView.setAdapter(adapter);
        }
    }

    private void activeTakePhoto() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Continues only when some app handles the capture intent; otherwise choosing the menu
        // item does nothing.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {

            String fileName = "temp.jpg";
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, fileName);
            // Inserting a row first gives the camera a content URI to write the full picture into
            // through EXTRA_OUTPUT.
            mCapturedImageURI = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI);
            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
        }
    }

    protected void sendEmail(String msg, String email, String name, String contactNo) {

        // Repeats the emptiness check that SendMail already makes, for callers that reach
        // sendEmail directly.
        if (name.isEmpty() || contactNo.isEmpty()) {
            Toast.makeText(getApplicationContext(), "Fill name and contact no fields to continue !", Toast.LENGTH_LONG).show();
            Log.d(TAG, "results " + msg + email + name + contactNo);
        } else {

            Log.d(TAG, "Send email");
            String[] TO = new String[]{"support@company.example"};

            // SEND_MULTIPLE is used so EXTRA_STREAM can carry a list of URIs instead of a single
            // one.
            Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.setType("text/plain");

            emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Complain");

            // The body has one labelled line per field, for example "Name :N" followed by "Contact
            // No: 0771234567", then the email and the message.
            String finalMsg="Name :"+ name + "\nContact No: "+ contactNo +"\nEmail: " +email +"\nMessage: "+msg;

            Log.d(TAG,"msg "+finalMsg);

            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,finalMsg);

            // imageChecker is set only in onActivityResult, so attachments are added only after a
            // gallery pick or a camera capture.
            if (imageChecker == "contains") {


                ArrayList<Uri> uris = new ArrayList<>();

                for (String file : imagesPath) {
                    File fileIn = new File(file);
                    Uri u = Uri.fromFile(fileIn);
                    uris.add(u);
                }

                emailIntent.putParcelableArrayListExtra(android.content.Intent.EXTRA_STREAM, uris);

                Log.d(TAG, "image path" + imagesPath[0]);
            } else {
                Toast.makeText(getApplicationContext(), "you didnt attached any images..", Toast.LENGTH_LONG).show();
            }

            try {
                // The chooser lets the user pick a mail app. The activity finishes as soon as the
                // chooser starts; if no app can handle the intent, the exception is only logged
                // and the form stays open.
                startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                finish();
                Log.d(TAG, "Finished sending email...");
            } catch (android.content.ActivityNotFoundException ex) {
                Log.d(TAG, "No email client");
            }
        }
    }

    //check internet connection
    public boolean isOnline() {
        // Counts the device as online when an active network exists and is connected or
        // connecting.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            Log.d(TAG, "isOnline: True");
            return true;
        }
        Log.d(TAG, "isOnline: False");
        return false;
    }


}
