/*
 * Pairs one RankItem held in userMap with a list of RankItem rows in rank_List; both are set and
 * returned as the same references, with no copying, sorting or null checks.
 */
package com.belvitix.puyitou.model;

import java.util.List;

public class NSRank {
	private RankItem	userMap;
	/**
	 * The list is stored and returned by reference, so changes made through getRank_List affect
	 * this object.
	 */
	private List<RankItem> rank_List;

	public RankItem getUserMap() {
		return userMap;
	}

	public void setUserMap(RankItem userMap) {
		this.userMap = userMap;
	}

	public List<RankItem> getRank_List() {
		return rank_List;
	}

	public void setRank_List(List<RankItem> rank_List) {
		this.rank_List = rank_List;
	}

	/**
	 * One ranking row holding an amount, a row number, date and name strings, and a manager user
	 * id declared further down; all values are stored without checks.
	 */
	public static class RankItem {
		/**
		 * The field is capitalized as Amount while its accessors are getAmount and setAmount.
		 */
		private double Amount;
		/**
		 * rownumber is an int and defaults to 0 when never set.
		 */
		private int rownumber;
		private String date;
		private String MANAGER_UNIT_NAME;
		private String manager_name;
		private String login_name;

		public double getAmount() {
			return Amount;
		}

		public void setAmount(double amount) {
			Amount = amount;
		}

		public String getManager_name() {
			return manager_name;
		}

		public void setManager_name(String manager_name) {
			this.manager_name = manager_name;
		}

		private String MANAGER_USER_ID;

		public String getMANAGER_USER_ID() {
			return MANAGER_USER_ID;
		}

		public void setMANAGER_USER_ID(String MANAGER_USER_ID) {
			this.MANAGER_USER_ID = MANAGER_USER_ID;
		}

		public int getRownumber() {
			return rownumber;
		}

		public void setRownumber(int rownumber) {
			this.rownumber = rownumber;
		}

		public String getDate() {
			return date;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public String getLogin_name() {
			return login_name;
		}

		public void setLogin_name(String login_name) {
			this.login_name = login_name;
		}

		public String getMANAGER_UNIT_NAME() {
			return MANAGER_UNIT_NAME;
		}

		public void setMANAGER_UNIT_NAME(String MANAGER_UNIT_NAME) {
			this.MANAGER_UNIT_NAME = MANAGER_UNIT_NAME;
		}
	}
}
