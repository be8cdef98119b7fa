/*
 * Builds a trimmed copy of a result link-field tree for a cascade query. getTrimmedField
 * deep-clones _resultField and strips it down to a bare type-1 link. It hangs the cascade path's
 * links below that link and pins them with NORMAL_JOIN. It then attaches either an OBJ_ID search
 * on the supplied ids or the criteria of the related field. Finally it runs CascadeSearchTrimmer
 * in place on the copy, so _resultField itself is left unchanged.
 */
package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDRelationPath;

import java.util.Enumeration;
import java.util.Vector;

public class CascadeResultTrimmer
{
    /**
     * Only stores references; nothing is copied or checked here. A null objIds is allowed and
     * selects the related-field branch in getTrimmedField.
     */
    public CascadeResultTrimmer(LinkField resultField,
                                XDRelationPath cascadePath,
                                Vector objIds,
                                LinkField relatedField,
                                boolean forceAutoJoin,
                                boolean forCount,
                                LocaleInfo currLocale)
    {
        _resultField = resultField;
        _cascadePath = cascadePath;
        _relatedField = relatedField;
        _objIds = objIds;
        _forceAutoJoin = forceAutoJoin;
        _currLocale = currLocale;
        _forCount = forCount;
    }

    /**
     * Each call clones afresh, so repeated calls give independent trees. Any non-null _objIds,
     * even an empty one, takes the OBJ_ID branch.
     */
    public LinkField getTrimmedField() throws XDException
    {

        boolean objidsPresent = false;
        
        if (_objIds != null)
        {
            objidsPresent = true;
        }

        // remove the return fields
        LinkField trimmedField = (LinkField)_resultField.deepClone();
        // Children of types 5 and 4 are dropped before the cascade links are inserted, so the
        // links added at type 4 below are not removed.
        trimmedField.removeChildrenByType(5);
        trimmedField.removeChildrenByType(4);

        //First change the type of trimmedField to type link
        trimmedField.setFieldType(1);

        trimmedField.removeProperty("DIRECTION");
        trimmedField.setCustomLabel(null);
        trimmedField.setCustomLabelLocaleText(null);
        trimmedField.removeProperty("NAME");
        trimmedField.removeProperty("PREVIOUS_TABLE");
        
        // insert the links of the cascade path below the trimmed field
        LinkField relatedNode = trimmedField.insertRelationPathLinkFields(_cascadePath, 4);
        // The walk stops at trimmedField, so only the inserted links are marked, not the root.
        // checkLinkFieldForRemoval skips NORMAL_JOIN links, so these survive trimming even when
        // empty.
        for (LinkField thisNode = relatedNode; thisNode != trimmedField; thisNode = thisNode.getParent())
        {
            thisNode.addProperty("NORMAL_JOIN", "true"); // force a normal join
        }
        if(objidsPresent)
		{
        	//Create a new field of type search with OBJ_ID fields metadata and add to relatedNode.
            Field field = new Field(2);
            String currentTable = _relatedField.getCurrentTableName();
            field.addProperty("OWNER_TABLE", currentTable);
            field.addProperty("NAME", "OBJ_ID");
            field.addProperty("COLUMN_ALIAS", "OBJ_ID");
            String objStr = getObjIdsAsString(_objIds);
            field.addProperty("VALUE", objStr);
            field.addProperty("TYPE", "g");
            relatedNode.addChild(field);
		}
		else
		{
			// The children come from a deep clone, so the nodes attached are copies rather than
			// _relatedField's own tree.
			LinkField clonedSearchField = (LinkField) _relatedField.deepClone();
			
			Enumeration children = clonedSearchField.getChildren();
			
			while(children.hasMoreElements())
			{
				Field child = (Field) children.nextElement();
				relatedNode.addChild(child);
			}
		}

        // Trims trimmedField directly, with no second clone. With _forCount set, the count
        // optimisation runs only if an OBJ_ID field of type 3 sits directly under the root.
        CascadeSearchTrimmer trimmer = new CascadeSearchTrimmer();
        // result fields are kept and object IDs are returned
        trimmer.getTrimmedFieldNoClone(trimmedField, _forceAutoJoin, false, true, _forCount, _currLocale);

        return trimmedField;
    }

    /**
     * Joins the ids with "|". For example, ["7","12","30"] gives "7|12|30", ["7"] gives "7", and
     * an empty vector gives an empty string. Every element must be a String or the cast fails.
     */
    private String getObjIdsAsString(Vector objIds)
    {
        boolean first = true;
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < objIds.size(); i++)
        {
            String objId = (String) objIds.elementAt(i);
            if (first)
            {
                buf.append(objId);
                first = false;
            } else
            {
                buf.append("|").append(objId);
            }
        }

        return buf.toString();
    }

    private LinkField _resultField;

    private XDRelationPath _cascadePath;

    private LinkField _relatedField;

    private Vector _objIds;

    private boolean _forceAutoJoin = false;

    private boolean _forCount = false;

    private LocaleInfo _currLocale;
}
