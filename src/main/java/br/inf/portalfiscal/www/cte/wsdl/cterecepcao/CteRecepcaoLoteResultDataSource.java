/*
 * Lets a CteRecepcaoStub.CteRecepcaoLoteResult be attached to an Axiom tree as a lazily serialized
 * data source. Nothing is written at construction; serialize later asks the target to stream
 * itself with the stored factory.
 */
package br.inf.portalfiscal.www.cte.wsdl.cterecepcao;

import javax.xml.namespace.QName;

/**
    *  CteRecepcaoLoteResultDataSource is the data source that can be used for CteRecepcaoLoteResult.
    */
   class CteRecepcaoLoteResultDataSource extends org.apache.axis2.databinding.ADBDataSource{
      
       CteRecepcaoLoteResultDataSource(CteRecepcaoStub.CteRecepcaoLoteResult target, org.apache.axis2.databinding.ADBBean bean, QName qName, org.apache.axiom.om.OMFactory omfactory) {
           super(bean, qName);
           this.target = target;
           this.factory = omfactory;
       }

      /**
       * The object serialize writes; the bean given to super is held separately by ADBDataSource.
       */
      final CteRecepcaoStub.CteRecepcaoLoteResult target;
      private final org.apache.axiom.om.OMFactory factory;

      public void serialize(org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException{
           // Writes under CteRecepcaoLoteResult.MY_QNAME, not the name passed in.
           target.serialize(CteRecepcaoStub.CteRecepcaoLoteResult.MY_QNAME,factory,xmlWriter);
       }

   }
