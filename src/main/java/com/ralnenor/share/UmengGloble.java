/*
 * Supplies the fixed share entries for the share dialog: QQ, 微信 and 朋友圈, with types 3, 4 and 5, in
 * that order.
 */
package com.ralnenor.share;

import java.util.ArrayList;
import java.util.List;

public class UmengGloble {

	List<IconModel> models = new ArrayList<IconModel>();

	public List<IconModel> getAllIconModels() {
		// Clearing first keeps repeated calls on one instance at three entries. Each call refills
		// and returns the same list object.
		models.clear();
		IconModel qq = new IconModel();
		qq.setType(3);
		qq.setTitle("QQ");
		IconModel weixin = new IconModel();
		weixin.setType(4);
		weixin.setTitle("微信");
		IconModel pyq = new IconModel();
		pyq.setType(5);
		pyq.setTitle("朋友圈");
		models.add(qq);
		models.add(weixin);
		models.add(pyq);
		return models;

	}
}
