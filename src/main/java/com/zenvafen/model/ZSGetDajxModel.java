/*
 * Serializable container of two lists built from the nested types: QuesList items with fourteen
 * string fields, including option1 to option6, and DtkList items with only qstid and correct. Both
 * lists start as empty ArrayLists and quessl starts as "", so a fresh instance yields empty values
 * rather than null. qstid and correct appear in both nested types, but nothing here links the two
 * lists or checks their entries against each other.
 */
package com.zenvafen.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
public class ZSGetDajxModel implements Serializable {
	/**
	 * These lists have no access modifier, so classes in this package can read or replace them
	 * directly without going through the setters.
	 */
	List<QuesList> quesList = new ArrayList<QuesList>();
	List<DtkList> dtkList = new ArrayList<DtkList>();

	public List<DtkList> getDtkList() {
		return dtkList;
	}

	/**
	 * Stores the given reference as it is; a null argument makes getDtkList return null despite
	 * the empty default.
	 */
	public void setDtkList(List<DtkList> dtkList) {
		this.dtkList = dtkList;
	}

	private String quessl = "";

	public String getQuessl() {
		return quessl;
	}

	public void setQuessl(String quessl) {
		this.quessl = quessl;
	}

	public List<QuesList> getQuesList() {
		return quesList;
	}

	public void setQuesList(List<QuesList> quesList) {
		this.quesList = quesList;
	}

	public static class DtkList implements Serializable {
		private String qstid = "";
		private String correct = "";

		public String getQstid() {
			return qstid;
		}

		public void setQstid(String qstid) {
			this.qstid = qstid;
		}

		public String getCorrect() {
			return correct;
		}

		public void setCorrect(String correct) {
			this.correct = correct;
		}
	}

	/**
	 * The options are separate properties, option1 to option6, declared out of order. A caller
	 * that wants them in sequence must read each one by name and not rely on field declaration
	 * order.
	 */
	public static class QuesList implements Serializable {
		private String qstid = "";
		private String correct = "";
		private String option5 = "";
		private String option6 = "";
		private String analysis = "";
		private String qstdesc = "";
		private String answer = "";
		private String mem_answer = "";
		private String option3 = "";
		private String option4 = "";
		private String option1 = "";
		private String qsttype = "";
		private String option2 = "";
		/**
		 * row_num is a string, so sorting by it compares text unless the caller parses it first:
		 * "10" sorts before "9".
		 */
		private String row_num = "";

		public String getRow_num() {
			return row_num;
		}

		public void setRow_num(String row_num) {
			this.row_num = row_num;
		}

		public String getQstid() {
			return qstid;
		}

		public void setQstid(String qstid) {
			this.qstid = qstid;
		}

		public String getCorrect() {
			return correct;
		}

		public void setCorrect(String correct) {
			this.correct = correct;
		}

		public String getOption5() {
			return option5;
		}

		public void setOption5(String option5) {
			this.option5 = option5;
		}

		public String getOption6() {
			return option6;
		}

		public void setOption6(String option6) {
			this.option6 = option6;
		}

		public String getAnalysis() {
			return analysis;
		}

		public void setAnalysis(String analysis) {
			this.analysis = analysis;
		}

		public String getQstdesc() {
			return qstdesc;
		}

		public void setQstdesc(String qstdesc) {
			this.qstdesc = qstdesc;
		}

		public String getAnswer() {
			return answer;
		}

		public void setAnswer(String answer) {
			this.answer = answer;
		}

		public String getMem_answer() {
			return mem_answer;
		}

		public void setMem_answer(String mem_answer) {
			this.mem_answer = mem_answer;
		}

		public String getOption3() {
			return option3;
		}

		public void setOption3(String option3) {
			this.option3 = option3;
		}

		public String getOption4() {
			return option4;
		}

		public void setOption4(String option4) {
			this.option4 = option4;
		}

		public String getOption1() {
			return option1;
		}

		public void setOption1(String option1) {
			this.option1 = option1;
		}

		public String getQsttype() {
			return qsttype;
		}

		public void setQsttype(String qsttype) {
			this.qsttype = qsttype;
		}

		public String getOption2() {
			return option2;
		}

		public void setOption2(String option2) {
			this.option2 = option2;
		}

	}
}
