/*
 * Keeps one loading dialog in a static field, so one caller can show it and another, such as a
 * network callback, can dismiss it. Dismissing clears the field, so the next show builds a fresh
 * dialog.
 */
package app.login.util;

import android.content.Context;

import app.widget.loading.LoadingDialog;

public  class ProgressHelper {

     public static LoadingDialog progressDialog;

     public static void showLoading(Context context){
          showLoadingMessage(context, null);
     }

     public static void showLoadingMessage(Context context, String message){
          if(context == null){
               return ;
          }
          // A dialog already showing is reused as is, and the message argument is ignored in that
          // case.
          if (progressDialog != null && progressDialog.isShowing()) {
               progressDialog.show();
          } else {
               progressDialog = LoadingDialog.create(context);
               progressDialog.setStyle(LoadingDialog.LoadingStyle.SPIN_INDETERMINATE);
               progressDialog.setMessage(message);
               progressDialog.setCancelable(false);
               progressDialog.setDimAmount(0.5f);
               progressDialog.show();
          }

     }

     public static void dismissLoading(){
          if(progressDialog != null){
               progressDialog.dismiss();
               progressDialog = null;
          }
     }
}
