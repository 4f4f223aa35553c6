/*
 * Routes an item by its otype code. Codes 1 and 3 open NewWebViewtActivity with top; codes 2, 4
 * and 6 open CaiSiInformationActivity without it.
 */
package com.zenvafen.kecheng;

import android.content.Context;
import android.content.Intent;

public class KechengListModel {
	public  static void listVaules(Context context,String otype,String id,int position,String class_id,String top){
		  // Any other code starts nothing, and a null otype throws here.
		  if(otype.equals("1")||otype.equals("3")){
			  Intent intent=new Intent(context,NewWebViewtActivity.class);
			  intent.putExtra("top",top);
			  intent.putExtra("class_id",class_id);
			  intent.putExtra("course_id",id);
			  context.startActivity(intent);
		  }else if(otype.equals("2")||otype.equals("4")||otype.equals("6")){
			  Intent intent=new Intent(context,CaiSiInformationActivity.class);  
			  intent.putExtra("class_id",class_id);
			  intent.putExtra("course_id", id);
			  context.startActivity(intent);
		  }
	}
}
