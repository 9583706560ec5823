/*
 * Holds one visitor or invite record as plain strings. It has twenty-two private fields, each read
 * and written through its own getter and setter, with no logic between them. Setters store
 * whatever they receive, nulls included, and no setter or getter touches another field, so calls
 * can come in any order. toString is the only method that reads several fields at once, to build
 * one debug line.
 */
package com.obrirel.infinityhomessecurity.models;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID declared, so Java computes one from the class structure,
 * private fields included. Adding, removing or retyping a field changes it, and instances
 * serialized before the change then fail to deserialize with InvalidClassException.
 */
public class VisitorsModel implements Serializable {

	/**
	 * This field, in_date_time, invite_date and invite_time are all kept as unparsed text. Any
	 * comparison or sort on them works character by character, and any format is accepted.
	 */
	private String out_date_time;

	private String visit_to_wing;

	private String purpose;

	private String visitor_id;

	private String photo;

	private String in_date_time;

	private String visit_to_user_id;

	private String type;

	private String visitor_name;

	private String vehicle_num;

	private String society_id;

	private String visitor_mobile;

	/**
	 * No set of allowed values is enforced: any string, empty or null, is stored as given, and the
	 * same holds for invitestatus and type.
	 */
	private String visitorstatus;

	private String security_id;

	private String visit_to_flat;

	/**
	 * The invite fields from here down are separate from the visit fields above. Nothing links
	 * invite_id to visitor_id or user_id to visit_to_user_id, and each field stays null until its
	 * own setter runs.
	 */
	private String invite_id;

	private String user_id;

	private String invite_name;

	private String invite_mobile;

	private String invite_date;

	private String invite_time;

	private String invitestatus;

	public String getInvite_id() {
		return invite_id;
	}

	public void setInvite_id(String invite_id) {
		this.invite_id = invite_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getInvite_name() {
		return invite_name;
	}

	public void setInvite_name(String invite_name) {
		this.invite_name = invite_name;
	}

	public String getInvite_mobile() {
		return invite_mobile;
	}

	public void setInvite_mobile(String invite_mobile) {
		this.invite_mobile = invite_mobile;
	}

	public String getInvite_date() {
		return invite_date;
	}

	public void setInvite_date(String invite_date) {
		this.invite_date = invite_date;
	}

	public String getInvite_time() {
		return invite_time;
	}

	public void setInvite_time(String invite_time) {
		this.invite_time = invite_time;
	}

	public String getInvitestatus() {
		return invitestatus;
	}

	public void setInvitestatus(String invitestatus) {
		this.invitestatus = invitestatus;
	}

	public String getOut_date_time ()
	{
		return out_date_time;
	}

	public void setOut_date_time (String out_date_time)
	{
		this.out_date_time = out_date_time;
	}

	public String getVisit_to_wing ()
	{
		return visit_to_wing;
	}

	public void setVisit_to_wing (String visit_to_wing)
	{
		this.visit_to_wing = visit_to_wing;
	}

	public String getPurpose ()
	{
		return purpose;
	}

	public void setPurpose (String purpose)
	{
		this.purpose = purpose;
	}

	public String getVisitor_id ()
	{
		return visitor_id;
	}

	public void setVisitor_id (String visitor_id)
	{
		this.visitor_id = visitor_id;
	}

	public String getPhoto ()
	{
		return photo;
	}

	public void setPhoto (String photo)
	{
		this.photo = photo;
	}

	public String getIn_date_time ()
	{
		return in_date_time;
	}

	public void setIn_date_time (String in_date_time)
	{
		this.in_date_time = in_date_time;
	}

	public String getVisit_to_user_id ()
	{
		return visit_to_user_id;
	}

	public void setVisit_to_user_id (String visit_to_user_id)
	{
		this.visit_to_user_id = visit_to_user_id;
	}

	public String getType ()
	{
		return type;
	}

	public void setType (String type)
	{
		this.type = type;
	}

	public String getVisitor_name ()
	{
		return visitor_name;
	}

	public void setVisitor_name (String visitor_name)
	{
		this.visitor_name = visitor_name;
	}

	public String getVehicle_num ()
	{
		return vehicle_num;
	}

	public void setVehicle_num (String vehicle_num)
	{
		this.vehicle_num = vehicle_num;
	}

	public String getSociety_id ()
	{
		return society_id;
	}

	public void setSociety_id (String society_id)
	{
		this.society_id = society_id;
	}

	public String getVisitor_mobile ()
	{
		return visitor_mobile;
	}

	public void setVisitor_mobile (String visitor_mobile)
	{
		this.visitor_mobile = visitor_mobile;
	}

	public String getVisitorstatus ()
	{
		return visitorstatus;
	}

	public void setVisitorstatus (String visitorstatus)
	{
		this.visitorstatus = visitorstatus;
	}

	public String getSecurity_id ()
	{
		return security_id;
	}

	public void setSecurity_id (String security_id)
	{
		this.security_id = security_id;
	}

	public String getVisit_to_flat ()
	{
		return visit_to_flat;
	}

	public void setVisit_to_flat (String visit_to_flat)
	{
		this.visit_to_flat = visit_to_flat;
	}

	/**
	 * String concatenation prints unset fields as the text null instead of throwing, so this works
	 * on a half-filled object. The invite labels are padded with spaces, and the ClassPojo prefix
	 * does not name this class.
	 */
	@Override
	public String toString()
	{
		return "ClassPojo [out_date_time = "+out_date_time+", visit_to_wing = "+visit_to_wing+", purpose = "+purpose+", visitor_id = "+visitor_id+", photo = "+photo+", in_date_time = "+in_date_time+", visit_to_user_id = "+visit_to_user_id+", type = "+type+", visitor_name = "+visitor_name+", vehicle_num = "+vehicle_num+", society_id = "+society_id+", visitor_mobile = "+visitor_mobile+", visitorstatus = "+visitorstatus+", security_id = "+security_id+", visit_to_flat = "+visit_to_flat
				+", invite_id     = "+invite_id
				+", user_id       = "+user_id
				+", invite_name   = "+invite_name
				+", invite_mobile = "+invite_mobile
				+", invite_date   = "+invite_date
				+", invite_time   = "+invite_time
				+"]";
	}
}
